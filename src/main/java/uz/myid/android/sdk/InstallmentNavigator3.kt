/*
 * Routes the installment feature's navigation requests to concrete screens: fragment pushes
 * through AmountFormatter.openFragment, dialogs shown on the given FragmentManager, and activity
 * intents for liveness and remote identification. Screens that hand back a result do so through
 * navResultWire: a screen or listener is registered under a string key, and the caller gets a
 * ResultLoader bound to that same key, so sender and receiver keys must match. Three entry points
 * share one sub-graph launcher in the companion object and differ only in the Parcelable args they
 * pass.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import uz.gallenex.feature.base.transfer.contract.args.TransferContractArgs
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.feature.installment.main.args.TakenInstallment
import uz.gallenex.feature.installment.payment.graph.args.InstallmentPaymentGraphArgs
import uz.gallenex.feature.payments.argument.MainPaymentArgs
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction

/**
 * router is used only by close(); navResultWire carries the card-scan and identification results
 * back to callers.
 */
class InstallmentNavigator3(
    val router: ScreenNavigator,
    val navResultWire: NavResultWire,
) : InstallmentFlowNavigator {

    // ── Entry points ──────────────────────────────────────────────────────

    override fun close() = router.popToRoot()

    /**
     * The installment, pan and isSaved travel together as payment graph args into the shared
     * installment sub-graph.
     */
    override fun openInstallmentPayment(
        takenInstallment: TakenInstallment,
        pan: String,
        isSaved: Boolean,
        fragmentManager: FragmentManager,
    ) = launchInstallmentFlow(fragmentManager, InstallmentPaymentGraphArgs(takenInstallment, pan, isSaved))

    /**
     * Opens the transfer contract inside the same sub-graph, always with
     * TransferContractArgs(false).
     */
    override fun openTransferContract(fragmentManager: FragmentManager) =
        launchInstallmentFlow(fragmentManager, TransferContractArgs(false))

    /**
     * The installment converts itself with toArgs() before entering the sub-graph.
     */
    override fun openInstallmentFlow(
        takenInstallment: TakenInstallment,
        fragmentManager: FragmentManager,
    ) = launchInstallmentFlow(fragmentManager, takenInstallment.toArgs())

    /**
     * Copies the installment into a TakenCredit and pushes RepayCreditFragment with flow
     * "INSTALLMENT", on the back stack and animated.
     */
    override fun openTakenCredit(takenInstallment: TakenInstallment, fragmentManager: FragmentManager) {
        val takenCredit = TakenCredit(
            takenInstallment.contractType.orEmpty(),
            takenInstallment.lastUpdateDate,
            takenInstallment.contractNumber,
            takenInstallment.contractDate,
            takenInstallment.contractEndDate,
            takenInstallment.serTr,
            takenInstallment.contractBalanceAmount,
            takenInstallment.contractAmount,
            takenInstallment.iras,
            takenInstallment.customerFullName,
            takenInstallment.customerPhone,
            takenInstallment.loanBalanceAmount,
            takenInstallment.nextActualPaymentDate,
            takenInstallment.nextActualPaymentAmount,
            takenInstallment.interestBalanceAmount,
            takenInstallment.interestBodyBalanceAmount,
            takenInstallment.contractBalanceTypeId,
            takenInstallment.protect,
            takenInstallment.contractTypeId,
            takenInstallment.payAgreedDate,
            takenInstallment.penaltyBalanceAmount,
            takenInstallment.paymentAmount,
            takenInstallment.pdpAccount,
            takenInstallment.pdpBalance,
            takenInstallment.clientName,
            takenInstallment.tin,
            takenInstallment.cardNumber,
            takenInstallment.cardId,
            takenInstallment.encryptedCardNumber,
            takenInstallment.assetCardNumberShort,
            takenInstallment.assetCardNumberEnc,
            takenInstallment.spFilePath,
            takenInstallment.totalInterest,
            takenInstallment.monthCount,
            takenInstallment.monthlyInterest,
            takenInstallment.averagePayment,
            takenInstallment.monthlySummary,
            takenInstallment.tariffSummary,
            takenInstallment.noteText,
            takenInstallment.branchNumber?.toDoubleOrNull(),
            takenInstallment.scheduleId?.toDoubleOrNull(),
            takenInstallment.scheduleAmount?.toDoubleOrNull(),
            takenInstallment.scheduleDate?.toDoubleOrNull(),
            takenInstallment.description,
            takenInstallment.currency,
            takenInstallment.status,
            takenInstallment.overdueAmount?.toDoubleOrNull(),
            takenInstallment.statusCode,
            takenInstallment.displayMonth,
            takenInstallment.dmNumber?.toDoubleOrNull(),
            takenInstallment.comment,
            takenInstallment.isActive,
        )
        AmountFormatter.openFragment(
            fragmentManager,
            RepayCreditFragment(takenCredit, flow = "INSTALLMENT", screenFrom = "screen_from"),
            addToBackStack = true,
            animate = true
        )
    }

    /**
     * Pushes the payments screen with MainPaymentArgs("Installment") on the back stack, without
     * animation.
     */
    override fun openPayments(fragmentManager: FragmentManager) =
        AmountFormatter.openFragment(
            fragmentManager,
            PaymentsFragment.Factory.create(MainPaymentArgs("Installment")),
            addToBackStack = true,
            animate = false
        )

    // ── Modals ────────────────────────────────────────────────────────────

    override fun showTransactionCheque(
        model: InstallmentHistoryItem,
        fragmentManager: FragmentManager,
    ) = ChequeMonitoringFragment.Factory.newInstance(
        Transaction(
            model.transactionNumber,
            model.amount.toString(),
            null,
            null,
            model.bankName,
            null,
            model.currency,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            model.time,
            null,
            "INSTALLMENT",
            null,
            null,
            null,
            null,
            null,
            null,
            model.transactionNumber.toString(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
        )
    ).show(fragmentManager, "cheque")

    /**
     * Shows the card-scan dialog and returns a loader for its result. The listener is attached
     * before show(), and it sends to "card_scanned", the same key the returned loader receives on;
     * the value show() returns is discarded by let.
     */
    override fun scanCard(fragmentManager: FragmentManager): ResultLoader<NavResult> =
        CardScanDialogFragment()
            .apply {
                listener = object : CardScanDialogFragment.CardScanListener {
                    override fun onCardScanned(cardNumber: String, expiry: String?) {
                        // expiry may be null and is forwarded as is.
                        navResultWire.send("card_scanned", CardDetails2(cardNumber, expiry))
                    }
                }
            }
            .show(fragmentManager, "card_scanned")
            .let { navResultWire.receive("card_scanned") }

    /**
     * Opens the PDF at url as the universal installment contract type under tag "pdfView"; nothing
     * is returned to the caller.
     */
    override fun showPdfView(fragmentManager: FragmentManager, url: String) =
        PdfViewerDialog
            .newInstance(
                url = url,
                flow = "flow",
                screenFrom = "screen_from",
                type = PdfViewerDialog.AgreementType.UNIVERSAL_CONTRACT_INSTALLMENT
            )
            .show(fragmentManager, "pdfView")

    // ── Liveness / Identification ─────────────────────────────────────────

    override fun startLivenessIdentification(activity: FragmentActivity): ResultLoader<NavResult> {
        // Only these two activities expose the view model holding session data and preferences;
        // any other host fails with IllegalStateException before an intent is built.
        val viewModel = when (activity) {
            is CreditsActivity -> activity.getViewModel()
            is MainActivity -> activity.getViewModel()
            else -> throw IllegalStateException("Activity must be CreditsActivity or MainActivity")
        }
        val sessionData = viewModel.sessionData
        // A missing PASSPORT_BIRTH preference is sent as an empty birth date rather than omitted.
        val birthDate = viewModel.sharedPreferences.getString("PASSPORT_BIRTH", null).orEmpty()
        // Passport, pinfl and document details come from the session; the flow, reqType and action
        // extras are fixed for this taken-credit liveness request.
        val intent = Intent(activity, LivenessActivity::class.java).apply {
            putExtra("KEY_FLOW_TAKEN_CREDIT", "FLOW_TAKEN_CREDIT")
            putExtra("reqType", "loanApplicationFormSend")
            putExtra("action", 10001)
            putExtra("pinfl", sessionData.pinfl)
            putExtra("passport_series", sessionData.passportSerial)
            putExtra("passport_number", sessionData.passportNumber)
            putExtra("document_type", sessionData.contactExtra)
            putExtra("birth_date", birthDate)
        }
        // The issue date comes as a UTC timestamp; only its local date part is passed on
        var issueDate: String? = null
        // Example in a UTC+5 device zone: "2020-05-10T22:30:00.000" is read as UTC, formatted as
        // "2020-05-11T03:30:00.000" and cut to "2020-05-11". One formatter does both steps, so its
        // zone is switched between parse and format.
        try {
            val rawIssueDate = sessionData.passportIssueDate
            if (!rawIssueDate.isNullOrEmpty()) {
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone("UTC")
                val date = format.parse(rawIssueDate)
                if (date != null) {
                    format.timeZone = TimeZone.getDefault()
                    issueDate = format.format(date).substringBefore('T')
                }
            }
        } catch (e: Exception) {
            // A value that does not match the pattern is passed on unchanged rather than dropped.
            issueDate = sessionData.passportIssueDate
        }
        // A null or empty source date ends as an empty extra, so issue_date is always present.
        intent.putExtra("issue_date", issueDate.orEmpty())
        // The intent is registered under the shared identification route, and the loader returned
        // next listens on that same key, so the result reaches this caller.
        navResultWire.put(ROUTE_USER_IDENTIFICATION, IntentScreen(intent))
        return navResultWire.receive(ROUTE_USER_IDENTIFICATION)
    }

    /**
     * Launches remote identification only when the host implements IdentityHost; any other
     * activity is ignored and no result is returned.
     */
    override fun startRemoteIdentificationForAllServices(activity: FragmentActivity) {
        when (activity) {
            is IdentityHost -> activity.launchIdentification(
                RemoteIdentificationFeatureParams(
                    RemoteIdentificationEntryFlow.AllServices
                )
            )
        }
    }

    override fun startRemoteIdentificationForP2P(activity: FragmentActivity): ResultLoader<NavResult> {
        // The InstallmentP2P entry flow travels under key_remote_identification_feature_params.
        val intent = Intent(activity, RemoteIdentificationActivity::class.java).apply {
            putExtra(
                "key_remote_identification_feature_params",
                RemoteIdentificationFeatureParams(RemoteIdentificationEntryFlow.InstallmentP2P)
            )
        }
        // Same route key as liveness, but the intent is wrapped in IdentificationIntentScreen
        // instead of IntentScreen.
        navResultWire.put(ROUTE_USER_IDENTIFICATION, IdentificationIntentScreen(intent))
        return navResultWire.receive(ROUTE_USER_IDENTIFICATION)
    }

    companion object {
        /**
         * Shared by both identification flows, so each put and its matching receive use this one
         * value.
         */
        private const val ROUTE_USER_IDENTIFICATION = "user_identification"

        // ── Sub-graph launcher ────────────────────────────────────────────

        @JvmStatic
        fun launchInstallmentFlow(fragmentManager: FragmentManager, args: Parcelable) {
            // The payment, transfer-contract and installment entry points all land here: args are
            // wrapped with the fixed 3L in InstallmentFlowArgs and the flow fragment is pushed on
            // the back stack without animation.
            AmountFormatter.openFragment(
                fragmentManager,
                InstallmentFlowFragment.newInstance(InstallmentFlowArgs(3L, args)),
                addToBackStack = true,
                animate = false
            )
        }
    }
}
