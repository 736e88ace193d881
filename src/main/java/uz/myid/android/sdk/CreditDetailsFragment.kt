/*
 * Shows the details screen for one taken credit. It reads the credit, flow and screen origin from
 * its arguments, binds them to the view, and asks CreditDetailsViewModel for fresh details,
 * monitoring rows, graph data and the auto-payment subscription, rebinding as each LiveData emits.
 * Buttons and a settings bottom sheet lead to the repay, transfer, info, development and on-spot
 * payment screens. Feature flags and the installment code list decide which of these are offered.
 * binding and viewModel are lateinit and assigned only in initViews, so any member that reads them
 * needs initViews to have run first.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import uz.gallenex.feature.credit.payment.date.form.args.MicroloanAutoPaymentArgs
import uz.gallenex.feature.microloan.flow.args.MicroloanFlowArgs
import uz.gallenex.feature.payments.onspot.args.OnSpotPaymentsArgs
import uz.gallenex.retail.ui.main.fragments.credit.CreditDetailsViewModel
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.model.CreditAutoPaySubscriptionResponse
import uz.anormobile.retail.R
import uz.myid.android.sdk.AmountFormatter.formatPlainAmount as formatPaymentAmount
import uz.myid.android.sdk.AmountFormatter.openFragment
import uz.myid.android.sdk.ViewUtils.formatDateWithPadding as formatDate
import uz.myid.android.sdk.FontUtils.getFont as loadFont
import uz.myid.android.sdk.dpToPx as assignPixelsX

/**
 * Acts as the listener for the WalletOptionsBottomSheet opened from linearCreditSettings, so
 * option picks come back through onOptionSelected.
 */
class CreditDetailsFragment : CreditDetailsFragmentBase(), WalletOptionsBottomSheet.WalletOptionListener {

    /**
     * Bound in initViews from the fragment's view; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCreditDetailsNewBinding

    lateinit var viewModel: CreditDetailsViewModel

    lateinit var notifyManager: NotifyManager

    /**
     * Resolved from AppInjector on every read rather than stored.
     */
    val tracker: AnalyticsManager
        get() = AppInjector.instance.analyticsManager()

    /**
     * Re-read on every access, so the label chosen in initViews and the action taken on click each
     * see the flag's value at that moment; the cast throws ClassCastException if the flag is not a
     * BooleanFlag.
     */
    val isUseInstallmentTransfers: Boolean
        get() = (AppInjector.instance.featureFlags().get(InstallmentTransfersFlag) as BooleanFlag).isEnabled

    enum class TransferMode {
        PAYMENT, TRANSFER
    }

    companion object {
        @JvmField
        val installmentKredIds = arrayListOf("35", "60")

        /**
         * The keys "credit", "flow" and "screen_from" are the ones read back in initViews,
         * onOptionSelected and onResume, so renaming one here means renaming it there too.
         */
        fun newInstance(takenCredit: TakenCredit, flow: String, screenFrom: String): CreditDetailsFragment {
            val fragment = CreditDetailsFragment()
            val args = Bundle()
            args.putSerializable("credit", takenCredit)
            args.putString("flow", flow)
            args.putString("screen_from", screenFrom)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onOptionSelected(walletOption: WalletOptionsBottomSheet.WalletOption) {
        when (walletOption) {
            WalletOptionsBottomSheet.WalletOption.OPTION_INFO -> {
                tracker.track(ElCreditAutopay())
                // Missing arguments fall back to empty strings rather than failing.
                val flow = arguments?.getString("flow") ?: ""
                val screenFrom = arguments?.getString("screen_from") ?: ""
                CreditInfoDialog(
                    arguments?.let {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            it.getSerializable("credit", TakenCredit::class.java)
                        else
                            it.getSerializable("credit") as? TakenCredit
                    } ?: return,
                    flow,
                    screenFrom
                ).show(childFragmentManager, "credit_info")
            }

            WalletOptionsBottomSheet.WalletOption.OPTION_AUTO_PAY -> {
                // Uses the last subscription value the ViewModel has published; while it is still
                // null, choosing auto-pay opens nothing.
                val data =
                    viewModel.autoPaySubscriptionState.value as CreditAutoPaySubscriptionResponse?
                        ?: return
                // A status of null or false is passed as false, so the dialog treats only an
                // explicit true as enabled.
                AutoPayDialog(
                    data.status == true,
                    data.description ?: "",
                    object : AutoPayDialog.Callback {
                        override fun onDescriptionClick() {
                            DescriptionDialog(
                                data.description ?: "",
                                DescriptionCallback(this@CreditDetailsFragment)
                            ).show(
                                childFragmentManager,
                                DescriptionDialog::class.simpleName
                            )
                        }

                        override fun onConnectClick() {
                            // Unlike the info option, this reads the credit with requireArguments
                            // and a hard cast, so missing arguments or a wrong type throw instead
                            // of returning.
                            val credit = requireArguments().getSerializable("credit") as TakenCredit
                            val clientId = mainViewModel.clientId
                            // A credit id that is not numeric becomes null through toLongOrNull
                            // rather than throwing.
                            val contract = MicroloanAutoPaymentArgs(0L, null, credit.id.toLongOrNull(), clientId)
                            val flowArgs = MicroloanFlowArgs(mainViewModel.sessionData.transId, 0L, payload = contract)
                            val fragment = MicroloanPaymentFragment()
                            fragment.setParcelableArgument(flowArgs)
                            openFragment(requireActivity().supportFragmentManager, fragment, true, true)
                        }
                    }
                ).show(childFragmentManager, AutoPayDialog::class.simpleName)
            }

            else -> Unit
        }
    }

    /**
     * Publishes the "selected_option" result on the activity's fragment manager before opening the
     * screen, so any listener registered under that key receives the bundle first.
     */
    fun openOnSpotPayments() {
        val bundle = Bundle()
        bundle.putInt("selected_option", 2)
        requireActivity().supportFragmentManager.setFragmentResult("selected_option", bundle)
        val fragment = OnSpotPaymentsFragment()
        fragment.setParcelableArgument(OnSpotPaymentsArgs(null))
        openFragment(requireActivity().supportFragmentManager, fragment, true, false)
    }

    /**
     * Reads the arguments, binds the view, creates the ViewModel and starts its loads, then wires
     * the click listeners and observers; binding and viewModel must be assigned before any
     * listener or observer below uses them.
     */
    override fun initViews(view: View) {

        val flow = arguments?.getString("flow") ?: ""
        val screenFrom = arguments?.getString("screen_from") ?: ""

        val credit = requireArguments().getSerializable("credit") as TakenCredit

        binding = ActivityCreditDetailsNewBinding.bind(view)

        // Passing the fragment as owner scopes the ViewModel to this fragment instance.
        viewModel = ViewModelProvider(this)[CreditDetailsViewModel::class.java]

        viewModel.loadCreditDetails(credit.id)

        // A null start date is sent as an empty string.
        viewModel.loadMonitoring(credit.id, credit.startDate ?: "")

        // The spinner stays visible until monitoringLive emits and its observer hides it.
        binding.progressBarMonitoring.visible()

        binding.run {
            // Both the flag being on and the code being in installmentKredIds pick the transfers
            // icon and label; any other case, including a null code, picks info. The click handler
            // below tests the same condition, so label and action agree as long as the flag does
            // not change in between.
            val (icon, textId) = when {
                isUseInstallmentTransfers &&
                        credit.kredIdCB?.normalizeKredId() in installmentKredIds ->
                    R.drawable.ic_connection to R.string.transfers

                else -> R.drawable.ic_credit_info to R.string.info
            }
            transferBtnIcon.setImageResource(icon)
            tvTransfer.text = getString(textId)
        }

        // A null kredIdCB gives null, which is not in the list, so the pay button is hidden.
        binding.btnPay.visibility = if (
            (AppInjector.instance.featureFlags().get(PaymentsFlag) as BooleanFlag).isEnabled
            &&
            credit.kredIdCB?.normalizeKredId() in installmentKredIds
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // For code "54" the repay and graph entries are hidden.
        if (credit.kredIdCB?.normalizeKredId() == "54") {
            binding.linearRepay.visibility = View.GONE
            binding.btnGraph.visibility = View.GONE
        }

        // When hasLimit is null or false, no listener is set, so tapping the development row does
        // nothing.
        if (credit.hasLimit == true) {
            binding.linLayDevelopment.setOnClickListener {
                CreditDevelopmentDialog(credit).show(childFragmentManager, CreditDevelopmentDialog::class.simpleName)
            }
        }
        binding.imageViewBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.textViewTitle.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.linearRepay.setOnClickListener {
            openFragment(
                requireActivity().supportFragmentManager,
                RepayCreditFragment(credit, flow, screenFrom),
                true, false
            )
        }
        binding.btnTransfer.setOnClickListener {
            if (isUseInstallmentTransfers && credit.kredIdCB?.normalizeKredId() in installmentKredIds) {
                openFragment(
                    requireActivity().supportFragmentManager,
                    CreditTransferFragment.newInstance(credit, flow, screenFrom),
                    true, false
                )
            } else {
                CreditInfoDialog(credit, flow, screenFrom).show(childFragmentManager, "credit_info")
            }
        }
        // The sheet title is copied from whatever textViewTitle shows at click time, which
        // bindCreditDetails may have replaced.
        binding.linearCreditSettings.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { CreditSettingsClickCoroutine(viewModel, credit.id) }
            WalletOptionsBottomSheet(this, binding.textViewTitle.text.toString(), showAutoPay = true).show(childFragmentManager, WalletOptionsBottomSheet::class.java.name)
        }
        binding.recyclerViewMonitoring.layoutManager = LinearLayoutManager(requireContext())

        binding.btnPay.setOnClickListener {
            openOnSpotPayments()
        }
        // Binds once from the argument copy so the screen is filled before takenCreditLive
        // delivers the reloaded credit.
        bindCreditDetails(credit)

        viewModel.effectsLive.observe(viewLifecycleOwner) {
        }

        viewModel.monitoringLive.observe(viewLifecycleOwner) { response ->
            binding.progressBarMonitoring.gone()
            // A new adapter replaces the old one on each emission rather than updating it.
            binding.recyclerViewMonitoring.adapter = CreditMonitoringAdapter(response)
        }

        // Every reloaded credit is passed through bindCreditDetails again, so that method must
        // give the same result when it runs repeatedly on the same views.
        viewModel.takenCreditLive.observe(this) { updatedCredit ->
            bindCreditDetails(updatedCredit)
        }

        // A refresh signal only triggers a reload; the new data comes back through
        // takenCreditLive.
        mainViewModel.creditsRefreshLive.observe(this) {
            viewModel.loadCreditDetails(credit.id)
        }

        // A change in auto-payment reloads only the graph data, which bindGraphButton then
        // receives.
        mainViewModel.autoPayChangedLive.observe(viewLifecycleOwner) {
            viewModel.loadCreditGraph(credit.id)
        }

        viewModel.graphData.observe(viewLifecycleOwner) { bindGraphButton(it) }
        viewModel.loadCreditGraph(credit.id)

        // The settings label shows the enabled text only when status is exactly true.
        viewModel.autoPaySubscriptionState.observe(this) { response ->
            binding.tvCreditSettings.text = getString(
                if (response?.status == true) R.string.autopay_enabled else R.string.enable_autopay
            )
        }
    }

    /**
     * Runs with the argument credit and then on every takenCreditLive emission, switching between
     * the credit-card layout and the per-code layout.
     */
    fun bindCreditDetails(
        credit: TakenCredit
    ) {
        // A bprId of "120" or "121" selects the credit-card layout, which uses 8f labels and shows
        // the limit end date.
        if (arrayListOf("120", "121").contains(credit.bprId)) {
            binding.linLayDevelopment.visible()
            binding.itemCreditBig.textViewCreditName.text = getString(R.string.title_credit_card)
            binding.textViewTitle.text = getString(R.string.title_credit_card)
            binding.tvDevelopment.textSize = 8f
            binding.tvRepay.textSize = 8f
            binding.tvTransfer.textSize = 8f
            binding.tvGraph.textSize = 8f
            binding.tvCreditSettings.textSize = 8f
            binding.itemCreditBig.linLayLimitEndDate.visible()
            binding.itemCreditBig.tvAvLimitDateAmount.text = credit.limitEndDate
        } else {
            binding.linLayDevelopment.gone()
            // A null kredIdCB sets the text to null, which shows as empty.
            binding.itemCreditBig.textViewCreditName.text = credit.kredIdCB?.let {

                getCreditName(
                    requireContext(),
                    it
                )
            }
            binding.textViewTitle.text = credit.kredIdCB?.let {

                getCreditName(
                    requireContext(),
                    it
                )
            }
            binding.itemCreditBig.linLayLimitEndDate.gone()
        }
        try {
            binding.itemCreditBig.textViewStartDate.run {
                // Word order depends on language: for "uz" the date comes before the label, and
                // otherwise after it. Only the part before the first space is formatted, so a
                // value "A B" is passed to formatDate as "A".
                if (AppLanguage.appLang == "uz") {
                    text = "${
                        formatDate(
                            credit.startDate.orEmpty().split(" ")[0])} ${getString(R.string.active_since)}"
                } else {
                    text = "${getString(R.string.active_since)} ${
                        formatDate(
                            credit.startDate.orEmpty().split(" ")[0]
                        )
                    }"
                }
            }
            // When there is no next payment date, the withdraw date keeps whatever text it already
            // had.
            if (credit.nextLoanPaymentDate != null) {
                binding.itemCreditBig.run {
                    textViewWithdrawDate.text = "${
                        formatDate(
                            credit.nextLoanPaymentDate.orEmpty()
                                .split(" ")[0]
                        )
                    }"
                }
            }
        } catch (e: Exception) {
        }
        // balanceOstatok fills the whole-amount field and balanceTotal the remainder field; a null
        // in either shows as 0.0.
        binding.itemCreditBig.textViewAmountWhole.text =
            formatAmount(credit.balanceOstatok ?: 0.0)
        binding.itemCreditBig.textViewAmountRemainder.text =
            formatAmount(credit.balanceTotal ?: 0.0)
        // The next payment uses the plain payment formatter after conversion to Double, unlike the
        // other amounts.
        binding.itemCreditBig.textViewAmountWithdraw.text =
            formatPaymentAmount(credit.nextLoanPaymentSum?.toDouble() ?: 0.0)
        if (credit.overdueDebt == 0.0) {
            binding.itemCreditBig.linearPREP.visibility = View.GONE
            binding.itemCreditBig.textViewStatus.text = getString(R.string.active)
        } else {
            binding.itemCreditBig.textViewAmountPrep.text =
                formatAmount(credit.overdueDebt ?: 0.0)
            binding.itemCreditBig.textViewStatus.text = getString(R.string.delayed)
        }

        // The insurance row appears only for a positive debt; for example 1500.0 shows the row,
        // while 0.0, a negative value or null hides it.
        credit.insuranceDebt?.let {
            if (it > 0) {
                binding.itemCreditBig.linInsuranceDebt.visible()
                binding.itemCreditBig.tvAmountInsuranceDebt.text = formatAmount(it)
            } else {
                binding.itemCreditBig.linInsuranceDebt.gone()
            }
        } ?: binding.itemCreditBig.linInsuranceDebt.gone()

        // All spaces are stripped here, so "3 5" becomes "35", while normalizeKredId used in
        // initViews only trims the ends.
        val kredId = credit.kredIdCB?.replace(" ", "")

        if (kredId == "35" || kredId == "60") {
            val infoData = credit.installmentLimits

            binding.itemCreditBig.linLayAvLim.gone()
            binding.itemCreditBig.installmentLimitsContainer.visible()

            // Rows are built only while the container is empty, so later rebinds do not append a
            // second set of rows.
            if (binding.itemCreditBig.installmentLimitsContainer.childCount == 0) {
                infoData?.limits?.forEach { item ->
                    val linearLayout = LinearLayout(requireContext()).apply {
                        id = View.generateViewId()
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Margins are given in dp and converted through assignPixelsX, so only
                            // the 4 dp top margin is non-zero.
                            setMargins(0.assignPixelsX(), 4.assignPixelsX(), 0.assignPixelsX(), 0.assignPixelsX())
                        }
                        orientation = LinearLayout.HORIZONTAL
                    }

                    val textMonths = TextView(context).apply {
                        id = View.generateViewId()
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Weight 1 lets the label take the free width, which pushes the amount
                            // to the row's end.
                            weight = 1f
                            marginStart = 12.assignPixelsX()
                        }
                        // The limit's term fills the placeholder in available_limit_x_months.
                        text = requireContext().getString(R.string.available_limit_x_months, item.term)
                        setTextColor(ContextCompat.getColor(context, R.color.white))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        typeface = loadFont(R.font.montserrat_medium, context)
                    }

                    val textAmount = TextView(context).apply {
                        id = View.generateViewId()
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            marginStart = 4.assignPixelsX()
                            marginEnd = 4.assignPixelsX()
                        }
                        text = formatAmount(item.limit)
                        setTextColor(ContextCompat.getColor(context, R.color.white))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        typeface = loadFont(R.font.montserrat_semibold, context)
                    }

                    linearLayout.addView(textMonths)
                    linearLayout.addView(textAmount)

                    // Each row is added in the order of infoData.limits; when limits or
                    // installmentLimits is null, no rows are added.
                    binding.itemCreditBig.installmentLimitsContainer.addView(linearLayout)
                }
            }
        } else {
            // For other codes the total-debt row is made visible and the available-limit row stays
            // hidden.
            binding.itemCreditBig.linLayTotalDeb.visible()
            binding.itemCreditBig.linLayAvLim.gone()
        }

    }


    override fun onResume() {
        super.onResume()
        val screenFrom = arguments?.getString("screen_from") ?: ""
        // A session-start event is tracked on each resume, not only on the first display.
        tracker.track(ElScreenSessionStart(screenFrom))
        // Observes withdrawalLive with the view's lifecycle so the sheet can appear while the
        // screen is shown.
        mainViewModel.withdrawalLive.observe(viewLifecycleOwner) { event ->
            val contentSingleCredit = event.firstOrNull()

            // Only the first event in the list is checked, and the sheet needs a SUCCESS status, a
            // blocked client and an enabled LimitedWithdrawalFlag all at once.
            if (contentSingleCredit?.finalStatus == "SUCCESS"
                && contentSingleCredit.isClientBlocked == true
                &&
                (AppInjector.instance.featureFlags().get(LimitedWithdrawalFlag) as BooleanFlag).isEnabled
            ) {
                WithdrawalLimitedBottomSheetFragment().apply {
                    setParcelableArgument(contentSingleCredit.asWithdrawal())
                }.show(
                    childFragmentManager,
                    WithdrawalLimitedBottomSheetFragment::class.java.name
                )
                // After showing the sheet, withdrawalEvent on the shared main ViewModel is set to
                // an empty list.
                mainViewModel.withdrawalEvent.value = emptyList()
            }
        }
    }
}

/** The credit's name from its central-bank code, as the home tab's credit list shows it. */
private fun getCreditName(context: android.content.Context, kredIdCB: String): String =
    kredIdCB.getCodeDescription(context)

/** The code as the home tab compares it with the installment codes: without surrounding blanks. */
private fun String.normalizeKredId(): String = trim()

/** A missing amount shows as zero, as in the home tab's credit list. */
private fun formatAmount(amount: Double?): android.text.SpannableString = amount.formatAmount()
