/*
 * Builds a payment form for one recipient. On view creation it reads the recipient and the
 * category name from the arguments and asks the view model for the recipient's fields. render then
 * rebuilds one dropdown per DROPDOWN field, plus an optional account dropdown built from a JSON
 * array. Each selection writes a value into fieldValues under the field's name, so later dropdowns
 * can filter on earlier choices and sendCheque can assemble a CreateChequeRequest from them. When
 * the view model posts a cheque result, openNextScreen passes the serialized request, the response
 * and the recipient to the next screen, then clears the result and the loading flag.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.forEachIndexed
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import uz.gallenex.retail.database.model.EntityAccountHistory
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.database.model.EntityRecipientValue
import uz.gallenex.retail.database.model.FieldWithValues
import uz.gallenex.retail.ui.main.fragments.payments.PaymentsViewModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest
import uz.anormobile.retail.R

class PaymentSubFragment : BaseFragment6() {

    private val viewModel: PaymentsViewModel by viewModels()

    val binding: PaymentSubBinding by viewBinding(PaymentSubBinding::bind)

    /**
     * Set to true on the first tap of clSearchRecipient and never reset here. From then on
     * sendCheque sends no extra field map and the next screen gets the recipient with type
     * AMOUNT_DICTATOR.
     */
    private var isDictatorMode = false
    /**
     * Read only in sendCheque. While it is null, an AMOUNT_DICTATOR recipient gets pay_amount
     * "100000".
     */
    private var payAmount: Int? = null
    /**
     * When non-null, its value truncated to Long is used in place of the "amount" field, e.g.
     * 1500.9 becomes 1500.
     */
    private var amountValue: Double? = null
    private var chequeRequest: CreateChequeRequest? = null
    /**
     * -1 means no account. sendCheque saves an account history entry only when this differs from
     * -1 and an "account" value exists.
     */
    private var accountId: Long = -1
    private var isEditable: Boolean = false
    /**
     * handleMessage re-enables this view, if set, whenever a message arrives.
     */
    private var actionView: TextView? = null
    private var tranId: String? = null
    /**
     * When non-null, openNextScreen uses it as the next screen's title in place of the
     * categoryName argument.
     */
    private var pendingName: String? = null
    /**
     * Tracks the account dropdown currently in containerDropdown, so addRecipientDropdown can
     * remove it before adding a new one.
     */
    private var recipientDropdownView: View? = null

    /**
     * Bound into the layout. sendCheque sets it to true and openNextScreen sets it back to false.
     */
    internal val isLoading = ObservableBoolean(false)
    /**
     * Set to true when the recipient type is not AMOUNT_DICTATOR, and bound to binding.isHidden.
     */
    private val amountHidden = ObservableBoolean(false)
    /**
     * Bound into the layout. Once it is true, further taps on clSearchRecipient return early.
     */
    private val dictatorMode = ObservableBoolean(false)
    private val valuesByField = HashMap<String, List<EntityRecipientValue>>()

    /**
     * Holds the chosen value per field name plus the keys that sendCheque adds. bindField reads it
     * through requireField to filter dependent dropdowns, and render clears it before each
     * rebuild.
     */
    internal val fieldValues = HashMap<String, String>()
    private var selectedItems = arrayListOf<Any>()

    /**
     * Gson form of the last request built in sendCheque, handed to the next screen as its body.
     */
    private var chequeJson = ""


    override fun onBindingView(view: View) {

    }

    /**
     * Inflates one dropdown for a field, fills it with the field's values in the app language, and
     * stores a pick in fieldValues under the field's name. If the field names a requireField, only
     * values whose filterBy equals the value already chosen for that field are offered; e.g. a
     * value with filterBy "5" appears only when fieldValues[requireField] is "5". The view is
     * added only for a field without requireField or for the first field, and only when more than
     * one distinct name survives; a single survivor is written straight into fieldValues.
     */
    fun bindField(fieldWithValues: FieldWithValues, isFirstField: Boolean) {

        val bindingDropdown = RecipientDropdownBinding.inflate(
            LayoutInflater.from(requireContext()),
            binding.containerDropdown, false
        )

        // Uses the English or Uzbek name for "en" or "uz", and the Russian name for any other
        // language.
        bindingDropdown.textFieldName.text = when (AppLanguage.appLang) {
            "en" -> fieldWithValues.field.name_en ?: ""
            "uz" -> fieldWithValues.field.name_uz ?: ""
            else -> fieldWithValues.field.name_ru ?: ""
        }

        val t = ResourcesCompat.getDrawable(
            requireActivity().resources,
            R.drawable.autocomplete_dropdown,
            null
        )
        bindingDropdown.autoCompleteRegion.setDropDownBackgroundDrawable(t)

        PanUtils.logWithTag("values -> " + fieldWithValues.values, "LLLL")

        valuesByField[fieldWithValues.field.name ?: ""] = fieldWithValues.values

        val names = mutableListOf<String>()
        val namesHashMap = hashMapOf<String, EntityRecipientValue>()

        // Two values with the same localized name collapse into one map entry, where the later one
        // wins, while names keeps both.
        fieldWithValues.values.forEach { item ->
            val name = when (AppLanguage.appLang) {
                "en" -> item.name_en ?: ""
                "uz" -> item.name_uz ?: ""
                else -> item.name_ru ?: ""
            }

            if (fieldWithValues.field.requireField == null) {
                names.add(name)
                namesHashMap[name] = item
            } else {
                if (fieldValues[fieldWithValues.field.requireField] == item.filterBy) {
                    names.add(name)
                    namesHashMap[name] = item
                }
            }
        }

        // Sorting happens only for three or more names; one or two keep the order of
        // fieldWithValues.values.
        if (names.size > 2)
            names.sortWith(String.CASE_INSENSITIVE_ORDER)

        val newAdapter = ArrayAdapter(
            requireContext(),
            R.layout.custom_autocomplete_item,
            R.id.textViewAutoCompleteItem,
            ArrayList(names)
        )

        bindingDropdown.image.setOnClickListener {
            bindingDropdown.autoCompleteRegion.showDropDown()
        }

        bindingDropdown.autoCompleteRegion.setOnTouchListener { _, _ ->
            bindingDropdown.autoCompleteRegion.showDropDown()
            true
        }

        // on below line we are setting adapter to our auto complete text view.
        bindingDropdown.autoCompleteRegion.setAdapter(newAdapter)
        // With fewer than three names, the first is pre-filled into the text field. With no names,
        // names[0] throws and the catch swallows the exception.
        if (names.size < 3) {
            try {
                PanUtils.setTextAndSelect(bindingDropdown.autoCompleteRegion, names[0], 0)
            } catch (e: Exception) {
            }
        }

        // position is looked up in names, the list the adapter was built from. The matched item's
        // value, or an empty string if there is no match, becomes this field's entry in
        // fieldValues.
        bindingDropdown.autoCompleteRegion.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val selectedItem = namesHashMap[names[position]]
                fieldValues[(fieldWithValues.field.name ?: "")] = selectedItem?.value ?: ""
            }

        // A field that depends on another is shown only when it is first in the list.
        if (fieldWithValues.field.requireField == null || isFirstField) {

            if (isFirstField) {
                // Drop a dropdown already shown for this field before it is added again
                binding.linearDropDown.forEachIndexed { i, item ->
                    val textField =
                        item.findViewById<TextView>(R.id.textFieldName)?.text
                    if (textField == when (AppLanguage.appLang) {
                            "en" -> fieldWithValues.field.name_en ?: ""
                            "uz" -> fieldWithValues.field.name_uz ?: ""
                            else -> fieldWithValues.field.name_ru ?: ""
                        }
                    )
                        binding.linearDropDown.removeViewAt(i)
                }
            }

            // namesHashMap counts distinct names, so with exactly one entry names[0] is that name.
            if (namesHashMap.size > 1) {
                binding.linearDropDown.addView(bindingDropdown.root)
            } else {
                if (namesHashMap.size == 1 && fieldWithValues.field.name != null) {
                    fieldValues[(fieldWithValues.field.name ?: "")] =
                        namesHashMap[names[0]]?.value ?: ""
                }
            }


        }
    }


    /**
     * Observer of fieldsWithValues. It resets all selections and dropdown views, then rebuilds
     * them in list order, so a requireField filter sees only values set earlier in this same pass,
     * such as a single-value auto-fill. Only fields of type DROPDOWN produce a view, and index 0
     * is flagged as first.
     */
    private fun render(data: Pair<List<FieldWithValues>, JSONArray?>) {
        fieldValues.clear()
        binding.linearDropDown.removeAllViews()
        data.first.forEachIndexed { index, it ->

            when (it.field.type) {
                "DROPDOWN" -> bindField(it, index == 0)
            }
        }
        // The recipient dropdown goes into containerDropdown, not linearDropDown, so
        // removeAllViews above does not clear it; addRecipientDropdown replaces the previous
        // one.
        data.second?.let { addRecipientDropdown(this, it) }
    }


    /**
     * Runs when the title is clicked. It adds a fresh UUID as agentTranId, the recipient id and
     * the currency to fieldValues, and sets pay_amount. agentTranId, recipientId, amount and
     * account then become top-level request fields, and the rest goes as the extra map. The
     * request is stored in chequeRequest and serialized into chequeJson before the view model is
     * called, because openNextScreen reads both when the result arrives.
     */
    fun sendCheque() {

        val transactionId = UUID.randomUUID().toString()
        fieldValues["agentTranId"] = transactionId
        fieldValues["recipientId"] = viewModel.recipient.id.toString()
        fieldValues["currency"] = "860"



        // AMOUNT_DICTATOR recipients send payAmount, or "100000" when it is unset; every other
        // type sends "0".
        val cardExpiry = if (viewModel.recipient.type == "AMOUNT_DICTATOR") payAmount?.toString() ?: "100000"
        else "0"


        fieldValues["pay_amount"] = cardExpiry


        val agentId = fieldValues["agentTranId"]
        val recipientId = fieldValues["recipientId"]
        val amount = fieldValues["amount"]
        val account = fieldValues["account"]

        // An "account" value comes from the account dropdown in addRecipientDropdown, or from a
        // field with that name.
        if (accountId != -1L && account != null) {
            val database = EntityAccountHistory(0L, accountId, account)
            viewModel.saveHistoryCoroutine(database)
        }

        // Only the copy is trimmed, so fieldValues keeps these keys after sending. pay_amount and
        // every chosen field value remain in the copy.
        val copy = HashMap(fieldValues).apply {
            remove("currency")
            remove("agentTranId")
            remove("recipientId")
            remove("amount")
            remove("account")
        }

        chequeRequest = CreateChequeRequest(agentId, recipientId,
            amountValue?.toLong() ?: amount?.toLong(),
            account, if (isDictatorMode) null else copy, "860")

        chequeJson = Gson().toJson(chequeRequest)

        viewModel.createChequeCoroutine(chequeRequest!!)
        isLoading.set(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the window resize rather than pan when the soft keyboard opens.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast fails unless the arguments hold a serializable EntityRecipient under
        // "recipient".
        val recipient = requireArguments().getSerializable("recipient") as EntityRecipient
        val categoryName = requireArguments().getString("categoryName") ?: ""

        // A null result is ignored. openNextScreen sets the value back to null after navigating,
        // so the same result is not handled twice.
        viewModel.createChequeResult.observe(viewLifecycleOwner) { if (it != null) openNextScreen(this, it) }
        viewModel.messageAlias.observe(viewLifecycleOwner) { handleMessage(it) }

        binding.textOOMName.text = when (AppLanguage.appLang) {
            "en" -> recipient.name_en ?: ""
            "uz" -> recipient.name_uz ?: ""
            else -> recipient.name_ru ?: ""
        }
        Glide.with(this)
            .load("https://assets.example/images/logo/" + recipient.logo)
            .into(binding.imageOOMLogo)

        if (recipient.type != "AMOUNT_DICTATOR") {
            amountHidden.set(true)
        }

        // Only the first tap does anything. The copy with type AMOUNT_DICTATOR keeps the same id,
        // so the reload asks for the same recipient's fields, and render then rebuilds the form.
        binding.clSearchRecipient.setOnClickListener {
            if (dictatorMode.get()) {
                return@setOnClickListener
            }
            dictatorMode.set(!dictatorMode.get())
            if (dictatorMode.get()) {
                isDictatorMode = true
                lifecycleScope.launch {
                    val entity = recipient.copy(type = "AMOUNT_DICTATOR")
                    viewModel.loadResponseFieldsCoroutine(entity.id)
                }
            }
        }

        // The observer is registered before the first load is requested.
        viewModel.fieldsWithValues.observe(viewLifecycleOwner, ::render)
        viewModel.loadResponseFieldsCoroutine(recipient.id)
        binding.titleName.text = categoryName
        binding.isHidden = amountHidden
        binding.isLoading = isLoading
        binding.dictatorMode = dictatorMode
        binding.imageView35.setOnClickListener { closeFragment() }
        binding.titleName.setOnClickListener {
            sendCheque()
        }
    }

    /**
     * Re-enables actionView, if it is set, and then shows the alias as a toast.
     */
    private fun handleMessage(messageAlias: MessageAlias?) {
        actionView?.isEnabled = true
        messageAlias!!.showToast(requireContext())
    }

    companion object {
        /**
         * Builds the account dropdown from a JSON array whose objects need string keys name, value
         * and balance; getString throws JSONException when a key is missing. Picking a name stores
         * its matching value under "account" in fieldValues, which sendCheque moves into the
         * request and uses for account history. The view goes into containerDropdown and replaces
         * the one recorded in recipientDropdownView.
         */
        fun addRecipientDropdown(fragment: PaymentSubFragment, fieldsArray: JSONArray) {
            fragment.binding.apply {
                containerDropdown.visibility = View.VISIBLE
                val dropdownBinding = RecipientDropdownBinding.inflate(
                    LayoutInflater.from(fragment.requireContext()),
                    linearDropDown,
                    false
                )

                // The three lists are filled in step, so one index gives a name, its value and its
                // balance.
                val adapterArray: ArrayList<String> = ArrayList()
                val valueArray: ArrayList<String> = ArrayList()
                val balanceArray: ArrayList<String> = ArrayList()

                // Заполнение adapterArray и valueArray данными из JSONArray
                for (i in 0 until fieldsArray.length()) {
                    val item = fieldsArray.get(i) as JSONObject
                    val name = item.getString("name")
                    val value = item.getString("value")
                    val balanceRaw = item.getString("balance")
                    val balance = balanceRaw

                    adapterArray.add(name)
                    valueArray.add(value)
                    balanceArray.add(balance)
                }

                dropdownBinding.textFieldName.text = fragment.getString(R.string.select_recipient)

                // Создание адаптера и привязка к AutoCompleteTextView
                val adapter = StringListAdapter(fragment.requireContext(), adapterArray)

                dropdownBinding.image.setOnClickListener {
                    dropdownBinding.autoCompleteRegion.showDropDown()

                }

                val t = ResourcesCompat.getDrawable(
                    fragment.requireActivity().resources,
                    R.drawable.autocomplete_dropdown,
                    null
                )


                dropdownBinding.autoCompleteRegion.setDropDownBackgroundDrawable(t)
                dropdownBinding.autoCompleteRegion.setOnTouchListener { _, _ ->
                    dropdownBinding.autoCompleteRegion.showDropDown()
                    true
                }

                // Looks the clicked text up in adapterArray instead of using position, so the
                // index does not depend on the order the adapter shows. With duplicate names,
                // indexOf returns the first match, so the first value wins.
                dropdownBinding.autoCompleteRegion.setOnItemClickListener { parent, _, position, _ ->
                    val selectedIndex =
                        adapterArray.indexOf(parent.getItemAtPosition(position).toString())
                    if (selectedIndex >= 0) {
                        fragment.fieldValues["account"] = valueArray[selectedIndex]
                    }
                }

                dropdownBinding.autoCompleteRegion.setAdapter(adapter)
                // Removes the previous account dropdown, so repeated renders leave only one in the
                // container.
                fragment.recipientDropdownView?.let { containerDropdown.removeView(it) }
                fragment.binding.containerDropdown.addView(dropdownBinding.root)
                fragment.recipientDropdownView = dropdownBinding.root
            }

        }

        /**
         * Handles the view model's cheque result. The title is pendingName or the categoryName
         * argument, the body is chequeJson from sendCheque, and the recipient gets type
         * AMOUNT_DICTATOR in dictator mode. Depending on wasShown, it opens AddServiceFragment on
         * the back stack or switches to PaymentChequeFragment, passing the response, its amount,
         * isEditable, chequeRequest and tranId.
         */
        fun openNextScreen(fragment: PaymentSubFragment, model: CreateChequeModel?) {
            val categoryName = fragment.requireArguments().getString("categoryName") ?: ""
            if (wasShown) {
                UiUtils.openFragment(
                    fragment.requireActivity().supportFragmentManager, AddServiceFragment.newInstance(
                        title = fragment.pendingName ?: categoryName,
                        body = fragment.chequeJson,
                        recipient = if (fragment.isDictatorMode)
                            fragment.viewModel.recipient.copy(type = "AMOUNT_DICTATOR") else
                            fragment.viewModel.recipient,
                        chequeResponse = model,
                        amount = model?.amount,
                        payAmount = fragment.isEditable,
                        orderId = fragment.chequeRequest,
                        select = fragment.tranId,
                        paymentDTO = null,
                        forEditingHome = null
                    ), addToBackStack = true, animate = true
                )
            } else {
                UiUtils.switchFragment(
                    fragment.requireActivity().supportFragmentManager, fragment,
                    PaymentChequeFragment.newInstanceSaved(
                        fragment.pendingName ?: categoryName,
                        fragment.chequeJson,
                        if (fragment.isDictatorMode) fragment.viewModel.recipient.copy(type = "AMOUNT_DICTATOR")
                        else fragment.viewModel.recipient,
                        model,
                        false,
                        "",
                        model?.amount,
                        fragment.isEditable,
                        fragment.chequeRequest,
                        fragment.tranId
                    )
                )
            }
            // Clearing the result stops the observer from navigating again with the same value
            // when the view is recreated.
            fragment.viewModel.createChequeResult.value = null
            fragment.isLoading.set(false)

        }
    }
}
