/*
 * Screen for entering a mobile payment: a phone number, a service name and an amount. Typing in
 * the service name field clears the current recipient. It then tries to match one locally, using
 * field validation regexes and recipients cached from Room, and otherwise asks the view model,
 * whose recipients result picks the first entry. Each recipient change recalculates the amount
 * limits and their label through the selectedRecipient setter. updateSubmitButton enables Continue
 * only for a non-empty service name, an amount inside the limits and a nine-character raw phone
 * number, and Continue navigates to confirmation with those values.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.database.model.FieldWithValues
import uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl.AddMobilePaymentVMImpl
import uz.anormobile.retail.R
import uz.myid.android.sdk.binding.viewBinding

class AddMobilePaymentFragment : BaseFragment(R.layout.fragment_add_mobile_payment) {

    companion object

    private val viewModel: AddMobilePaymentVM by viewModels<AddMobilePaymentVMImpl>()
    private val binding by viewBinding { FragmentAddMobilePaymentBinding.bind(it.requireView()) }
    private var minAmount: Double = 0.0
    private var maxAmount: Double = 0.0
    private val fieldsWithValues = arrayListOf<FieldWithValues>()
    private val recipients = arrayListOf<EntityRecipient>()
    var selectedRecipient: EntityRecipient? = null
        set(value) {
            field = value
            // The limits, their label and the button follow the chosen recipient.
            minAmount = value?.minAmount?.let { it / 100 } ?: 500.0
            maxAmount = value?.maxAmount?.let { it / 100 } ?: 500000.0
            binding.tvBudgetLimit.text = getString(R.string.budget_for_the_month,
                minAmount.formatAmountWithSpaces(), maxAmount.formatAmountWithSpaces(), "UZS")
            updateSubmitButton()
        }
    private val isLoading = ObservableBoolean(false)
    /**
     * Category used both to load cached recipients and to accept a match in matchRecipientByPhone.
     */
    private val categoryId = 1151L

    /**
     * Registered at construction, because the Activity Result API requires registration before the
     * fragment is started; a cancelled pick is ignored.
     */
    private val contactPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Контакт выбран, запрашиваем номер
            if (it.resultCode == android.app.Activity.RESULT_OK) {
                viewModel.getPhoneNumber(it.data?.data)
            }
        }

    override fun onViewCreated(view: View) {
        binding.btnContinue.isEnabled = false

        binding.setIsLoading(isLoading)
        arguments?.getString("categoryName")?.let { categoryName ->
            binding.etServiceName.setText(categoryName)
        }
        // Recipient limits are divided by 100 before use; with no recipient the range defaults to
        // 500..500000 UZS. A recipient chosen later sets them again.
        minAmount = selectedRecipient?.minAmount?.let { it / 100 } ?: 500.0
        maxAmount = selectedRecipient?.maxAmount?.let { it / 100 } ?: 500000.0
        binding.tvBudgetLimit.text = getString(R.string.budget_for_the_month,
            minAmount.formatAmountWithSpaces(),
            maxAmount.formatAmountWithSpaces(),
            "UZS")
        binding.etPhoneNumber.onFocusChangeListener =
            View.OnFocusChangeListener { _, focused -> binding.etPhoneNumber.bindBackground(focused) }

        binding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            // Last text this watcher wrote; comparing against it keeps the watcher from
            // reformatting its own output.
            private var current: String = ""
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun afterTextChanged(s: Editable?) {
                if (s.toString() != current) {
                    // Detached while setText runs so that the change does not re-enter this
                    // watcher; it is attached again at the end.
                    binding.etPhoneNumber.removeTextChangedListener(this)

                    s?.length?.let { cleanString ->
                        // Удаляем все пробелы из s
                        val cleanString = s.toString().replace("\\s+".toRegex(), "")
                        // Groups the characters in pairs: 901234567 becomes 90 12 34 56 7, which
                        // is 13 characters long, the length checked below for nine digits.
                        val formatted = cleanString.chunked(2).joinToString(" ")
                        current = formatted

                        // Устанавливаем отформатированный текст в EditText
                        binding.etPhoneNumber.setText(formatted)
                        // setText moves the caret, so it is put back at the end of the reformatted
                        // text.
                        binding.etPhoneNumber.setSelection(formatted.length)

                        // Проверяем длину текста и меняем состояние кнопки
                        if (formatted.length == 13) {
                            // Убираем пробелы и проверяем, проходит ли по паттерну
                            val isValidPattern =
                                formatted.replace("\\s+".toRegex(), "").matches(Regex("^9\\d+\$"))
                            // Requires all digits with a leading 9 and a raw text of exactly nine
                            // characters; any other formatted length turns Continue off.
                            binding.btnContinue.isEnabled =
                                isValidPattern && binding.etPhoneNumber.rawText.length == 9
                        } else {
                            binding.btnContinue.isEnabled = false
                        }
                    }

                    binding.etPhoneNumber.addTextChangedListener(this)
                }
            }
        })

        binding.etServiceName.addTextChangedListener(object : TextWatcher {
            private var current: String = ""
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                if (s.toString() != current) {
                    binding.etServiceName.removeTextChangedListener(this) // Удаление слушателя перед изменением текста
                    val length = s?.length ?: 0

                    // Only inputs of 1 to 12 characters trigger a lookup. Clearing
                    // selectedRecipient first resets the limits to the defaults through its
                    // setter, so the previous recipient does not carry over into a new search.
                    if (length in 1..12) {
                        selectedRecipient = null
                        matchRecipientByPhone(s.toString().replace("\\s+".toRegex(), ""))

                        // No local match, so the view model is asked; its answer arrives through
                        // the recipients observer below.
                        if (selectedRecipient == null) {
                            viewModel.getRecipients(binding.etServiceName.text.toString(), true)
                        }
                    }

                    binding.etServiceName.addTextChangedListener(this)
                }
            }
        })

        // Every amount edit rechecks the limits and the Continue button.
        binding.etBudget.addTextChanged {
            updateSubmitButton()
        }

        binding.etPhoneNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.etServiceName.requestFocus()
            }
            true
        }

        binding.btnBack.setOnClickListener {
            updateSubmitButton()
            findNavController().popBackStack()
        }
        // Taps on the surrounding container are forwarded to the Continue button's listener.
        binding.containerContinue.setOnClickListener {
            binding.btnContinue.callOnClick()
        }
        binding.btnClose.setOnClickListener {
            // Popping twice leaves both this screen and the one beneath it in the back stack.
            findNavController().popBackStack()
            findNavController().popBackStack()
        }

        binding.btnContinue.setOnClickListener {
            findNavController().navigate(
                AddMobilePaymentFragmentDirections.navigateToConfirmTransaction(
                    selectedRecipient, binding.etBudget.text.toString(), binding.etPhoneNumber.rawText
                )
            )
        }

        viewModel.successEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(
                AddMobilePaymentFragmentDirections.navigateToSuccessTransfer(selectedRecipient)
            )
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            // A null value from the LiveData is treated as not loading.
            isLoading.set(it == true)
            updateSubmitButton()
        }
        viewModel.error.observe(viewLifecycleOwner, EventObserver {
            requireActivity().showSnackBar(it)
            findNavController().popBackStack()
        })
        viewModel.recipients.observe(viewLifecycleOwner) {
            // An empty result leaves the current recipient unchanged; otherwise the first entry is
            // chosen and the setter updates the limits.
            if (it.isNotEmpty()) {
                selectedRecipient = it[0]
                requireActivity().glideLoadUrl("${Config.BASE_URL}/images/logo/${it[0].logo}") {
                    binding.ivRecipientLogo.bindImage(it)
                    // The selected flag and the button refresh happen only after the logo image
                    // has loaded.
                    viewModel.isRecipientSelected = true
                    updateSubmitButton()
                }
                binding.tvRecipientName.text = it[0].shortName
            }
        }
        // Both cached lists are replaced wholesale on each emission. Until they arrive,
        // matchRecipientByPhone finds nothing and the view model lookup is used.
        baseActivity().dataManager.roomDao.fieldsDao().getEntitiesWithFilter().observe(viewLifecycleOwner) { list ->
            fieldsWithValues.clear()
            fieldsWithValues.addAll(list)
        }
        baseActivity().dataManager.roomDao.recipientsDao().getRecipientsByCategoryId(categoryId).observe(viewLifecycleOwner) {
            recipients.clear()
            recipients.addAll(it)
        }
    }

    internal fun updateSubmitButton() {
        // Spaces are stripped before parsing, so 1 000 becomes 1000.0, inside the default
        // 500..500000 range. Unparsable text becomes 0.0, below the default minimum, and empty
        // text counts as out of range.
        val isAmountAble = if (binding.etBudget.text.toString().isNotEmpty()) {
            val amount = binding.etBudget.text.toString()
                .replace("\\s+".toRegex(), "")
                .toDoubleOrNull() ?: 0.0
            amount in minAmount..maxAmount
        } else false

        // The limit label turns red whenever the amount is empty or outside the limits.
        binding.tvBudgetLimit.setTextColor(if (isAmountAble) {
            resources.getColor(R.color.textColorSecondary)
        } else resources.getColor(R.color.red))

        binding.btnContinue.isEnabled =
            binding.etServiceName.text.toString()
                .isNotEmpty() && isAmountAble && binding.etPhoneNumber.rawText.length == 9
    }

    // Selects every recipient of this category whose field validation matches the phone number
    private fun matchRecipientByPhone(inputText: String) {
        // Only validation strings containing 9 are compiled, and containsMatchIn accepts a match
        // anywhere in the input. The loop does not stop early, so the last matching recipient
        // stays selected, and each assignment reruns the setter's limit and button update.
        for (fieldWithValue in fieldsWithValues) {
            fieldWithValue.field.validation?.takeIf { it.contains("9") }?.let { regexString ->
                val regex = Regex(regexString)
                if (regex.containsMatchIn(inputText)) {
                    // A missing recipientId becomes 0, so it matches only a recipient whose id is
                    // 0.
                    val recipientId = fieldWithValue.field.recipientId ?: 0L
                    for (recipient in recipients) {
                        if (recipient.id == recipientId && recipient.categoryId == categoryId) {
                            selectedRecipient = recipient
                            Glide.with(requireActivity())
                                .load("https://retail.example/images/logo/" + recipient.logo)
                                .transform(CenterCrop(), RoundedCorners(16))
                                .into(binding.ivRecipientLogo)
                            binding.tvRecipientName.text = recipient.shortName
                        }
                    }
                }
            }
        }
    }

}
