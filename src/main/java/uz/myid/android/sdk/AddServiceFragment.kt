/*
 * Lets the user enter a service name and an amount for the recipient passed in the arguments, and
 * enables Continue only when the name is non-empty and the amount lies within the recipient's
 * bounds. The recipient stores its bounds in minor units, so they are divided by 100 first.
 * onViewCreated reads the arguments built by newInstance and pre-fills the fields. It may also ask
 * the view model to create a cheque, and it shows a cheque response if one was passed. showCheque
 * can lock the amount and loads the recipient fields. It then calls addBalanceViews, which shows
 * either an account dropdown or a single balance row, depending on whether selectedValue is null.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.database.model.EntityResponseField
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest
import uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.AddServiceFragmentVMImpl
import uz.anormobile.retail.R
import uz.myid.android.sdk.binding.viewBinding
import uz.myid.android.sdk.AddServiceViewState as ViewState

class AddServiceFragment : BaseFragment(R.layout.fragment_add_service) {
    /**
     * Binds to the fragment's existing view, so it is usable only between view creation and view
     * destruction.
     */
    val binding: FragmentAddServiceBinding by viewBinding(BindingInflater())
    val viewModel: AddServiceViewModel by viewModels<AddServiceViewModel>()
    var minAmount = 0.0
    var currency = "UZS"
    var maxAmount = 0.0
    var selectedValue: String? = null
    /**
     * Keeps the "amount" argument in minor units; showCheque truncates it and divides it by 100
     * for display.
     */
    var amount = 0.0
    /**
     * Assigned only in the recipient-fields observer in showCheque; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var responseFields: List<EntityResponseField>

    override fun onViewCreated(view: View) {
        // Pan mode shifts the window so the focused field stays above the keyboard instead of
        // resizing the layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val binding = binding
        // Casting to a non-null type makes the "recipient" argument mandatory; without it this
        // line throws.
        val recipient = arguments?.getSerializable("recipient") as EntityRecipient
        binding.etServiceName.addTextChangedListener(ServiceNameWatcher(this))
        binding.etBudget.addAmountWatcher(TextInputListener(this))
        binding.btnContinue.setOnClickListener(
            SwitchClickListener(
                this,
                recipient,
                binding,
                4
            )
        )
        // Starts disabled; validateInput is the only place that enables it.
        binding.btnContinue.isEnabled = false

        binding.tvTitle.text = requireArguments().getString("title")
        val argRecipient = requireArguments().getSerializable("recipient") as EntityRecipient
        binding.btnBack.setOnClickListener { findNavController().navigateUp() }
        binding.tvTitle.setOnClickListener {
            val ruleRecipient = requireArguments().getSerializable("recipient") as EntityRecipient
            // categoryId!! requires the recipient to have a category before the rules dialog can
            // open.
            RuleFragment.Companion.newInstance(
                ruleRecipient.categoryId!!, ruleRecipient.name_ru ?: "", false,
                ruleRecipient
            ).show(
                parentFragmentManager,
                ""
            )
        }
        // Whether this is null decides which branch addBalanceViews takes.
        selectedValue = requireArguments()
            .getString("select")
        val amount = requireArguments().getDouble("amount")
        binding.apply {
            // A missing bound becomes 0.0, so a missing maximum rejects every positive amount; for
            // example, 150000.0 becomes 1500.0.
            minAmount = (argRecipient.minAmount?.let { it / 100 }) ?: 0.0
            maxAmount = (argRecipient.maxAmount?.let { it / 100 }) ?: 0.0

            binding.tvBudget.text = getString(
                R.string.budget_for_the_month,
                PanUtils.formatAmountWithSpaces(minAmount),
                PanUtils.formatAmountWithSpaces(maxAmount),
                "UZS"
            )
            // 0.0 means no amount was passed, because newInstance stores 0.0 for null; for
            // example, 250000.0 shows as "2500.0".
            if (amount != 0.0) {
                this@AddServiceFragment.amount = amount
                binding.etBudget.setText((this@AddServiceFragment.amount / 100).toString())
                validateInput()
            }
            // The saved request is parsed from the JSON in savedBody and given a fresh
            // agentTranId, so a replay never reuses the old transaction id.
            if (requireArguments().getBoolean("saved")) {
                loadingView.visibility = View.VISIBLE
                val body = requireArguments().getString("savedBody")
                val req = Gson().fromJson(body, CreateChequeRequest::class.java) as CreateChequeRequest
                req.agentTranId = UUID.randomUUID().toString()
                viewModel.createCheque(req)
            }
            // This check runs independently of "saved" and takes the serialized request argument
            // unchanged.
            if (requireArguments().getString("savedBody") == "qr") {
                loadingView.visibility = View.VISIBLE
                val request = requireArguments()
                    .getSerializable("request") as CreateChequeRequest
                viewModel.createCheque(request)
            }
            val response = requireArguments()
                .getSerializable("chequeResponse")

            if (response != null) {
                showCheque(response as CreateChequeModel)
            }

            // A payment DTO pre-fills both fields and replaces the recipient's localized name.
            if (requireArguments().containsKey("paymentDTO")) {
                (requireArguments().getSerializable("paymentDTO") as PaymentDto?)?.let {
                    binding.etBudget.setText((it.amount / 100).toString())
                    binding.etServiceName.setText(it.serviceName)
                    validateInput()
                }
            } else {
                // Any appLang other than "en" or "uz" falls back to the Russian name, and a null
                // name becomes empty.
                binding.etServiceName.setText(
                    if (appLang == "en") argRecipient.name_en ?: "" else if (appLang == "uz") argRecipient.name_uz ?: "" else argRecipient.name_ru ?: "")
            }
        }

        // Error and Success hide the overlay, and Loading shows it.
        viewModel.loading.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ViewState.Error, ViewState.Success -> {
                    binding.loadingView.visibility = View.GONE
                }

                ViewState.Loading -> {
                    binding.loadingView.visibility = View.VISIBLE
                }
            }
        }

        viewModel.history.observe(viewLifecycleOwner) { }

        viewModel.categories.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Error -> {
                    binding.loadingView.visibility = View.GONE
                }

                is Resource.Success -> {
                    binding.loadingView.visibility = View.GONE
                }
                else -> {}
            }
        }
        viewModel.selectedCard.observe(viewLifecycleOwner) { }
        viewModel.searchQuery.observe(viewLifecycleOwner) { }
    }

    /**
     * Whitespace is stripped before parsing, and text that cannot be parsed counts as 0.0. Both
     * bounds are inclusive. For example, "1 500" with bounds 1000 to 5000 parses to 1500 and is
     * valid.
     */
    fun validateInput() {
        val binding = binding
        val s = binding.etBudget.text.toString()

        val fl = if (s.isNotEmpty()) {
            val numberString = s.replace(Regex("\\s+"), "")
            val number = numberString.toDoubleOrNull() ?: 0.0
            number <= maxAmount && number >= minAmount
        } else {
            false
        }
        binding.tvBudget.setTextColor(ContextCompat.getColor(requireContext(), if (fl) R.color.textColorSecondary else R.color.red))

        binding.btnContinue.isEnabled = binding.etServiceName.text.toString().isNotEmpty() && fl
    }

    fun showCheque(model: CreateChequeModel) {
        val recipient = requireArguments().getSerializable("recipient") as EntityRecipient

        // Fixed-amount recipients: the amount field is filled in and locked
        if (recipient.type == "AMOUNT_DICTATOR" || recipient.id == 6031L) {
            binding.apply {
                // Converting to Long before dividing drops the fraction; for example, 250050.0
                // shows as "2500".
                etBudget.setText((amount.toLong() / 100).toString())
                etServiceName.imeOptions = EditorInfo.IME_ACTION_DONE
                etBudget.isEnabled = false
                validateInput()
            }
        }

        // Each emission from this call replaces responseFields and calls addBalanceViews again,
        // which inflates new views every time.
        anorCoreApi.getRecipientFields(recipient.id).observe(this) { result ->
            responseFields = result?.response ?: emptyList()

            val balances = model.qrPaymentData?.balances
            if (balances != null && balances.length() > 0) {
                // Passing true when no value is selected makes addBalanceViews build the dropdown;
                // otherwise it adds the balance row for the selected value.
                addBalanceViews(this, balances, selectedValue == null)
            }
        }

        com.bumptech.glide.Glide.with(this)
            .load("https://cdn.bank.example/images/logo/" + recipient.logo).into(binding.ivLogo)
        // Shows the Russian name whatever the app language is.
        binding.tvRecipientName.text = recipient.name_ru
    }


    companion object Companion {

        /**
         * payAmount!! throws when it is null. "saved" is false and savedBody is "", so neither
         * cheque-creation branch in onViewCreated runs for a fragment built here. paymentDTO is
         * stored only when non-null, which matches the containsKey check.
         */
        fun newInstance(
            title: String, body: String, recipient: EntityRecipient,
            chequeResponse: CreateChequeModel?, amount: Double?,
            payAmount: Boolean?, orderId: CreateChequeRequest?, select: String?,
            paymentDTO: PaymentDto?, forEditingHome: Boolean?
        ) =
            AddServiceFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putSerializable("recipient", recipient)
                    putSerializable("chequeResponse", chequeResponse)
                    putString("body", body)
                    putBoolean("saved", false)
                    putString("savedBody", "")
                    putDouble("amount", amount ?: 0.0)
                    putString("select", select)
                    putBoolean("pay_amount", payAmount!!)
                    putSerializable("request", orderId)
                    paymentDTO?.let { putSerializable("paymentDTO", it) }
                    forEditingHome?.let { putSerializable("forEditingHome", it) }
                }
            }

        fun addBalanceViews(
            fragment: AddServiceFragment,
            balances: JSONArray,
            hasBalances: Boolean
        ) {
            val binding = fragment.binding

            binding.layoutDropdown.visibility = View.VISIBLE

            val recipientBinding = RecipientDropdownBinding.inflate(
                LayoutInflater.from(fragment.requireContext()),
                binding.layoutFields
            )
            recipientBinding.tvLabel.visibility = View.GONE

            val acctList = mutableListOf<String>()
            val value = mutableListOf<String>()
            val balance = mutableListOf<String>()

            // Fills three parallel lists that share each entry's index. getString throws
            // JSONException when an entry lacks name, value or balance.
            for (i in 0 until balances.length()) {
                val inputObj = balances[i] as JSONObject
                acctList.add(inputObj.getString("name"))
                value.add(inputObj.getString("value"))
                balance.add(inputObj.getString("balance"))
            }

            if (hasBalances) {
                val acctAdapter = StringListAdapter(fragment.requireContext(), acctList)

                recipientBinding.btnDropdown.setOnClickListener {
                    recipientBinding.autoComplete.performClick()
                }

                val drawable = ResourcesCompat.getDrawable(
                    fragment.requireActivity().resources,
                    R.drawable.autocomplete_dropdown,
                    null
                )

                recipientBinding.autoComplete.apply {
                    setDropDownBackgroundDrawable(drawable)

                    // An ACTION_UP inside the end padding area is treated as a click, which opens
                    // the dropdown, and the event is consumed.
                    setOnTouchListener { v: View, event: MotionEvent ->
                        if (event.action == MotionEvent.ACTION_UP) {
                            if (event.x >= (this.width - this.compoundPaddingEnd)) {
                                v.performClick()
                                if (this.isClickable) this.performClick()
                                return@setOnTouchListener true
                            }
                        }
                        return@setOnTouchListener false
                    }

                    // Stores the chosen account's value by list position, since names and values
                    // share indices.
                    setOnItemClickListener { _, _, position, _ ->
                        fragment.selectedValue = value[position]
                    }

                    setAdapter(acctAdapter)
                }

                // Inserting at index 0 puts the dropdown before any existing children.
                fragment.binding.layoutDropdown.addView(recipientBinding.root, 0)

            } else {

                val itemBinding = ItemFieldBinding.inflate(
                    LayoutInflater.from(fragment.requireContext()),
                    fragment.binding.layoutFields
                )

                // Row parity comes from the current child count of layoutFields and sets the row's
                // alternating style.
                val isOdd = fragment.binding.layoutFields.childCount % 2 != 0
                itemBinding.setIsOdd(ObservableBoolean(isOdd))


                // If selectedValue is not among the values, indexOf returns -1 and no balance
                // row is added.
                val index = value.indexOf(fragment.selectedValue)
                if (index < 0) return
                itemBinding.tvLabel.apply {

                    val string = fragment.getString(R.string.balance)
                    text = string
                }
                val balanceValue = balance[index].replace(",", "").toDouble()

                itemBinding.tvValue.apply {
                    // Positive balances are green, and zero or negative balances are red.
                    if (balanceValue > 0)
                        setTextColor(fragment.resources.getColor(R.color.green))
                    else setTextColor(fragment.resources.getColor(R.color.red))
                    text = balanceValue.formatAmountUzs()
                }
                fragment.binding.layoutFields.addView(itemBinding.root)
            }

        }
    }


}
