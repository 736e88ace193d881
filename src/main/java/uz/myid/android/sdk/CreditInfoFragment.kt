/*
 * Shows a credit product's detail rows and documents from the activity-scoped CreditsViewModel and
 * runs its apply flow. The apply click checks creditPermission.isBlocked first: if blocked, it
 * opens CreditStatusFragment3; otherwise it requests showCredit. Its observer clears the value and
 * hands it to handleCreditAction, which shows at most one dialog (update, debt or salary), gated
 * by dialogStep, and otherwise opens CreditAmountEstimateFragment. The flow, screen_from and
 * card_type arguments choose the analytics events and are passed on. populateProducts and
 * populateDocuments rebuild their containers from scratch whenever the data or the package switch
 * changes.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.credit.CreditsViewModel
import uz.gallenex.retail.ui.credit.model.ShowCredit
import uz.gallenex.retail.ui.main.model.BannerProductFile
import uz.gallenex.retail.ui.main.model.BannerProductItem
import uz.anormobile.retail.R

class CreditInfoFragment : BaseFragment(R.layout.credit_info) {

    lateinit var debugPanelOptions: DebugPanelOptions
    /**
     * Dialog gate: a dialog of step n is shown only while dialogStep < n. So 0 allows all three
     * dialogs, and 3 goes straight to the amount screen.
     */
    var dialogStep = 0
    lateinit var binding: CreditInfoBinding
    lateinit var creditsViewModel: CreditsViewModel
    /**
     * Bound to the layout in setupViews; isLoading and isError are not changed in this class.
     */
    val isLoading = ObservableBoolean(false)
    val isError = ObservableBoolean(false)
    /**
     * Set by populateDocuments after each rebuild: true when no document row was added.
     */
    val hasNoDocuments = ObservableBoolean(false)
    /**
     * Mirrors the package switch; only items and files whose own packageInclude equals this value
     * are listed.
     */
    var packageInclude = false
    /**
     * Reset to 0 at the start of each populateDocuments and incremented per row added.
     */
    var documentCount = 0

    companion object {
        /**
         * Every track call in this class goes through the analytics manager from the app
         * container.
         */
        fun getEventBus(): AnalyticsManager {
            return AppContainer.getContainer().analytics()
        }

        /**
         * Takes the credit checks from showCredit and decides the next screen: the blocked status,
         * one dialog, or the amount estimate.
         */
        fun handleCreditAction(
            fragment: CreditInfoFragment,
            credit: ShowCredit,
            flowValue: String,
            screenFrom: String,
            cardType: String
        ) {
            val accountData = fragment.creditsViewModel.bankProducts.value
            // isBlocked is null when either the bankProducts value or its creditPermission is
            // null, and the == true test treats that as not blocked.
            val isBlocked = accountData?.creditPermission?.let { permission ->
                permission.isBlocked
            }

            if (isBlocked == true) {
                // Blocked users get the status screen with finalStatus LIMIT_30_DAY and null flow
                // values; the return skips every dialog.
                UiUtils.openFragment(
                    fragment.requireActivity().supportFragmentManager,
                    CreditStatusFragment3().apply {
                        arguments = Bundle().apply {
                            putString("finalStatus", "LIMIT_30_DAY")
                            putString("flow", null)
                            putString("screen_from", null)
                            putString("card_type", null)
                        }
                    },
                    false,
                    true
                )
                return
            }

            // The checks run in order: update, then debt, then salary, and the first true flag
            // whose step exceeds dialogStep wins. Example: showVersionControl false, showDebt
            // true, dialogStep 0 shows the debt dialog with step 2.
            if (credit.showVersionControl == true && fragment.dialogStep < 1) {
                CreditDialogFragment(
                    fragment.getString(R.string.update_app),
                    1,
                    UpdateDialogListener(fragment)
                ).show(fragment.requireActivity().supportFragmentManager, "dialogUpdate")
            } else if (credit.showDebt == true && fragment.dialogStep < 2) {
                CreditDialogFragment(
                    fragment.getString(R.string.has_debt),
                    2,
                    CreditDialogCallback(fragment, credit, flowValue, screenFrom, cardType)
                ).show(fragment.requireActivity().supportFragmentManager, "dialogUpdate")
            } else if (credit.showOfficialSalary == true && fragment.dialogStep < 3) {
                CreditDialogFragment(
                    fragment.getString(
                        R.string.have_you_salary_with_amount,
                        UiUtils.formatAmount((credit.officialSalaryAmount ?: "0").toDouble() * 100)
                    ),
                    3,
                    SalaryDialogListener(
                        fragment,
                        credit,
                        flowValue,
                        screenFrom,
                        cardType
                    )
                ).show(fragment.requireActivity().supportFragmentManager, "dialogUpdate")
            } else {
                // Reached when no flag applies or every applicable dialog step is already passed.
                UiUtils.openFragment(
                    fragment.requireActivity().supportFragmentManager,
                    CreditAmountEstimateFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("isPackage", fragment.packageInclude)
                        }
                        arguments = BundleBuilder.build(
                            "flow" to flowValue,
                            "screen_from" to screenFrom,
                            "card_type" to cardType
                        )
                    },
                    true,
                    true
                )
            }
        }
        fun showSettingsSheet(fragment: CreditInfoFragment) {
            RemoteSuggestDialog(0).showSuggest(fragment.childFragmentManager)
        }
    }

    /**
     * Missing arguments become empty strings, so the card-type comparisons below simply match
     * nothing.
     */
    override fun setupViews(view: View) {
        binding = CreditInfoBinding.bind(view)
        // Scoped to the activity, so bankProducts and showCredit are shared with other fragments
        // of the same activity.
        creditsViewModel =
            ViewModelProvider(requireActivity()).get(CreditsViewModel::class.java)

        val bundle = arguments
        val flowValue = bundle?.getString("flow") ?: ""
        val screenFrom = bundle?.getString("screen_from") ?: ""
        val cardType = bundle?.getString("card_type") ?: ""

        binding.setIsLoading(isLoading)
        binding.setIsError(isError)
        binding.setHasNoDocuments(hasNoDocuments)

        binding.settingsButton.setOnClickListener {
            showSettingsSheet(this)
        }
        binding.backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Same blocked check as the apply button, but when not blocked it opens the estimate
        // screen directly, with no arguments and no dialogs.
        binding.amountButton.setOnClickListener {
            val accountData = creditsViewModel.bankProducts.value
            val isBlocked = accountData?.creditPermission?.let { permission ->
                permission.isBlocked
            }

            if (isBlocked == true) {
                UiUtils.openFragment(
                    requireActivity().supportFragmentManager,
                    CreditStatusFragment3().apply {
                        arguments = Bundle().apply {
                            putString("finalStatus", "LIMIT_30_DAY")
                            putString("flow", null)
                            putString("screen_from", null)
                            putString("card_type", null)
                        }
                    },
                    false,
                    true
                )
                return@setOnClickListener
            } else {
                UiUtils.openFragment(
                    requireActivity().supportFragmentManager,
                    CreditAmountEstimateFragment(),
                    true,
                    true
                )
            }
        }
        // Tracks the apply event for the card type, with an empty screenFrom sent as null, then
        // either opens the blocked status or asks the view model for the credit checks; the answer
        // arrives through the showCredit observer.
        binding.applyButton.setOnClickListener {
            if (cardType == "INSTALLMENT") {
                getEventBus().track(
                    InstallmentApplyEvent(
                        screen = screenFrom.ifEmpty { null }
                    )
                )
            } else if (cardType == "MICROLOAN") {
                getEventBus().track(
                    MicroLoanApplyClickEvent(
                        screenSource = screenFrom.ifEmpty { null }
                    )
                )
            }
            
            val accountData = creditsViewModel.bankProducts.value
            val isBlocked = accountData?.creditPermission?.let { permission ->
                permission.isBlocked
            }

            if (isBlocked == true) {
                UiUtils.openFragment(
                    requireActivity().supportFragmentManager,
                    CreditStatusFragment3().apply {
                        arguments = Bundle().apply {
                            putString("finalStatus", "LIMIT_30_DAY")
                            putString("flow", null)
                            putString("screen_from", null)
                            putString("card_type", null)
                        }
                    },
                    false,
                    true
                )
                return@setOnClickListener
            } else {
                creditsViewModel.requestShowCredit()
            }
        }

        // Switching package mode changes which items and documents match, so both lists are
        // rebuilt.
        binding.packageSwitch.setOnCheckedChangeListener { _, isChecked ->
            packageInclude = isChecked
            populateProducts()
            populateDocuments(cardType, flowValue, screenFrom)
        }

        // The checks answer one apply click: they are cleared once handled.
        creditsViewModel.showCredit.observe(viewLifecycleOwner) { credit ->
            if (credit == null) return@observe
            // Writing null re-triggers this observer, which returns at the null check, so each
            // answer is handled once.
            creditsViewModel.showCredit.value = null
            handleCreditAction(this, credit, flowValue, screenFrom, cardType)
        }
        // Null values are skipped; each non-null value rebuilds both lists with the current
        // package mode.
        creditsViewModel.bankProducts.observe(this) { accountData ->
            if (accountData == null) return@observe
            populateProducts()
            populateDocuments(cardType, flowValue, screenFrom)
        }
    }

    fun populateProducts() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        binding.itemsContainer.removeAllViews()
        val accountData = creditsViewModel.bankProducts.value
        accountData?.items?.forEach { bankProduct: BannerProductItem ->
            val inflater = LayoutInflater.from(requireContext())
            val itemBinding = CreditItemDetailBinding.inflate(inflater, binding.itemsContainer, false)

            // Installment terms are shown in a separate line, not in the list
            if (bankProduct.packageInclude == packageInclude && bankProduct.keyRu != "Условия рассрочки") {
                itemBinding.keyText.text =
                    UiUtils.localize(bankProduct.keyUz, bankProduct.keyRu, bankProduct.keyEn)
                val value = UiUtils.localize(bankProduct.valueUz, bankProduct.valueRu, bankProduct.valueEn)
                itemBinding.valueText.text = value
                // Stripe parity comes from the child count before this row is added, so rows go
                // even, odd, even; skipped items do not count.
                itemBinding.setIsOdd(ObservableBoolean(binding.itemsContainer.childCount % 2 == 1))
                binding.itemsContainer.addView(itemBinding.root)
            }
            // This row is checked independently of the package filter and fills the separate
            // installmentConditions line.
            if (bankProduct.keyRu == "Условия рассрочки") {
                binding.installmentConditions.visibility = View.VISIBLE
                val keyText = UiUtils.localize(bankProduct.keyUz, bankProduct.keyRu, bankProduct.keyEn)
                val valueText = UiUtils.localize(bankProduct.valueUz, bankProduct.valueRu, bankProduct.valueEn)
                binding.installmentConditions.text = "$keyText : $valueText"
            }
        }

        // The card is hidden when the filter left no rows.
        if (binding.itemsContainer.childCount > 0) {
            binding.itemsCard.visibility = View.VISIBLE
        } else {
            binding.itemsCard.visibility = View.GONE
        }
    }

    /**
     * Adds one clickable row with a consent checkbox for each file of type DOCUMENT whose package
     * flag matches the switch and whose lang equals the app language.
     */
    fun populateDocuments(cardType: String?, flowValue: String?, screenFrom: String?) {
        documentCount = 0
        binding.documentsContainer.removeAllViews()
        val accountData = creditsViewModel.bankProducts.value
        val files = accountData?.files ?: listOf()

        for (doc: BannerProductFile in files) {
            if (doc.packageInclude == packageInclude && doc.productFileTypes == "DOCUMENT") {
                if (AppLanguage.appLang == (doc.lang ?: "")) {
                    val docView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.item_documents, binding.documentsContainer, false)
                    val docBinding = DocumentItemBinding.bind(docView)
                    docBinding.textView.text = doc.description
                    // Opening a document tracks the installment click, shows the PDF dialog built
                    // from the fixed base and the file name, and then ticks the checkbox.
                    docBinding.itemDocument.setOnSafeClickLayoutListener {
                        if (cardType == "INSTALLMENT") {
                            getEventBus().track(InstallmentDetailedClickEvent())
                        }
                        // Fails fast when the debug options were not set
                        debugPanelOptions
                        // Only installment cards pass an agreement type; other card types pass
                        // null.
                        val agreementType = if (cardType == "INSTALLMENT")
                                PdfViewerDialog.AgreementType.DETAILED_CONDITIONS_INSTALLMENT
                            else null
                        
                        val urlPath = doc.fileName
                        val url = PdfUrlBuilder.build("https://mobile.bank.example", urlPath)

                        PdfViewerDialog.Companion.newInstance(
                                url = url,
                                flow = flowValue,
                                screenFrom = screenFrom,
                                type = agreementType
                            )
                            .show(requireActivity().supportFragmentManager, "pdfView")

                        // Ticking the box fires the checkbox listener below, so the first open of
                        // a document also records consent as accepted.
                        if (!docBinding.checkBox.isChecked) {
                            docBinding.checkBox.isChecked = true
                        }
                    }
                    // Each change of the box, by the user or by the click above, records consent
                    // for installment or microloan cards, with flowValue as the screen.
                    docBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                        if (cardType == "INSTALLMENT") {
                            getEventBus().track(
                                InstallmentPublicOfferAgreementEvent(
                                    accepted = isChecked,
                                    screen = flowValue
                                )
                            )
                        } else if (cardType == "MICROLOAN") {
                            getEventBus().track(
                                MicroLoanConsentEvent(
                                    accepted = isChecked,
                                    screen = flowValue
                                )
                            )
                        }
                    }
                    binding.documentsContainer.addView(docView)
                    documentCount++
                }
            }
        }
        // An empty or fully filtered file list leaves documentCount at 0 and sets the flag.
        hasNoDocuments.set(documentCount <= 0)
    }

    /**
     * The arguments are re-read on each resume, so a view event is tracked every time the screen
     * returns to the foreground; other card types track nothing.
     */
    override fun onResume() {
        super.onResume()
        val bundle = arguments
        val flowValue = bundle?.getString("flow") ?: ""
        val screenFrom = bundle?.getString("screen_from") ?: ""
        val cardType = bundle?.getString("card_type") ?: ""

        if (cardType == "INSTALLMENT") {
            getEventBus().track(
                InstallmentScreenEvent(screenFrom)
            )
        } else if (cardType == "MICROLOAN") {
            getEventBus().track(
                MicroloanViewEvent(flowValue, screenFrom)
            )
        }
    }
}
