package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import timber.log.Timber
import uz.gallenex.feature.base.transfer.contract.args.TransferContractArgs
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.feature.installment.main.args.TakenInstallment
import uz.gallenex.feature.installment.payment.graph.args.InstallmentPaymentGraphArgs
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction

/**
 * The installment flow's navigation. Its factory makes the flow's screen (InstallmentFlowFragment,
 * which needs its arguments) and opens it. The transfer contract and the payment graph open as a new
 * flow on the host's fragment manager; the repayment, a transaction's cheque and a document open as the
 * first commit's other version of this navigator (InstallmentNavigator3) opens them, and so does the
 * remote identification for all services. The date picker move no file implements (DatePickerFragment is
 * built, but the call has none of its DatePickerArgs and nothing takes its result): it logs that. The other moves
 * that InstallmentRouterImpl hands to the host open screens that no file holds: each logs that.
 */
interface InstallmentFlowNavigator {
    private fun notInBuild(screen: String): ResultLoader<NavResult> {
        Timber.w("Installment host screen %s is not in this build", screen)
        return NavResultWire().observe(screen)
    }

    fun getCardFromActivity(activity: FragmentActivity): ResultLoader<NavResult> = notInBuild("card select")
    fun showFragmentSheet(activity: FragmentActivity): ResultLoader<NavResult> = notInBuild("installment sheet")
    /** As InstallmentNavigator3.startRemoteIdentificationForAllServices: the remote identification, on a host that offers it. */
    fun showFromActivity(activity: FragmentActivity) {
        (activity as? IdentityHost)?.launchIdentification(RemoteIdentificationFeatureParams(RemoteIdentificationEntryFlow.AllServices))
    }
    /** As the first commit's InstallmentNavigator3.openTakenCredit: the repayment screen for the installment as a taken credit, replacing the screen. */
    fun openRepayment(takenInstallment: TakenInstallment, fragmentManager: FragmentManager) =
        AmountFormatter.openFragment(fragmentManager, RepayCreditFragment(takenInstallment.toTakenCredit(), "INSTALLMENT", "screen_from"), true, true)
    /** As InstallmentNavigator3.showTransactionCheque: the cheque of an installment's transaction. */
    fun openContract(model: TransactionItem, fragmentManager: FragmentManager) =
        ChequeMonitoringFragment.Factory.newInstance(
            Transaction(
                id = model.transactionNumber, amount = model.amount.toString(), address = null, bmId = null,
                cardBankName = model.bankName, cardType = null, currency = model.currency, comment = null, commission = null,
                inAppTrans = null, chequeId = null, logoUrl = null, merchant = null, terminal = null, date = model.time,
                outletName = null, paymentType = "INSTALLMENT", receiverCard = null, receiverName = null, senderCard = null,
                senderName = null, status = null, transactionType = null, transactionExternalId = model.transactionNumber.toString(),
                clientTranId = null, canRepeat = null, canFavourite = null, itemType = null, maskedPan = null, senderAmount = null,
                senderCurrency = null, receiverAmount = null, receiverCurrency = null,
            )
        ).show(fragmentManager, "cheque")
    fun showDatePicker(fragmentManager: FragmentManager) { Timber.w("Installment host move date picker: no file implements it") }
    fun showConfirmation(fragmentManager: FragmentManager): ResultLoader<NavResult> = notInBuild("confirmation")
    fun dismiss() { notInBuild("sheet dismiss") }
    fun showSheet(args: DialogArgs, fragmentManager: FragmentManager) { notInBuild("transfer result sheet") }
    /** As InstallmentNavigator3.openInstallmentPayment: a new installment flow on the installment's payment graph. */
    fun openPeriodSelect(takenInstallment: TakenInstallment, pan: String, isFinalStep: Boolean, fragmentManager: FragmentManager) =
        open(InstallmentFlowArgs(3L, InstallmentPaymentGraphArgs(takenInstallment, pan, isFinalStep)), fragmentManager, true, false)
    fun showTransferContract(fragmentManager: FragmentManager) {
        open(InstallmentFlowArgs(3L, TransferContractArgs(false)), fragmentManager, true, false)
    }
    /** As InstallmentNavigator3.showPdfView: the document at [url] in the PDF viewer. */
    fun openUrlInFlow(fragmentManager: FragmentManager, url: String) =
        PdfViewerDialog.newInstance(url, "flow", "screen_from", PdfViewerDialog.AgreementType.UNIVERSAL_CONTRACT_INSTALLMENT).show(fragmentManager, "pdfView")
    fun openInstallmentDetails(takenInstallment: TakenInstallment, fragmentManager: FragmentManager) { notInBuild("installment details") }

    companion object Factory {
        fun newInstance(args: InstallmentFlowArgs): InstallmentFlowFragment =
            InstallmentFlowFragment().apply { setArgument(args) }

        fun open(args: InstallmentFlowArgs, fragmentManager: FragmentManager, addToBackStack: Boolean, animate: Boolean) {
            AmountFormatter.openFragment(fragmentManager, newInstance(args), addToBackStack, animate)
        }
    }
}

/**
 * The installment as the repayment screen's taken credit, field by field in the order of TakenCredit's
 * constructor, as the first commit's InstallmentNavigator3.openTakenCredit passes them.
 */
private fun TakenInstallment.toTakenCredit() = TakenCredit(
    contractType.orEmpty(), lastUpdateDate, contractNumber, contractDate, contractEndDate, serTr, contractBalanceAmount,
    contractAmount, iras, customerFullName, customerPhone, loanBalanceAmount, nextActualPaymentDate, nextActualPaymentAmount,
    interestBalanceAmount, interestBodyBalanceAmount, contractBalanceTypeId, protect, contractTypeId, payAgreedDate,
    penaltyBalanceAmount, paymentAmount, pdpAccount, pdpBalance, clientName, tin, cardNumber, cardId, encryptedCardNumber,
    assetCardNumberShort, assetCardNumberEnc, spFilePath, totalInterest, monthCount, monthlyInterest, averagePayment,
    monthlySummary, tariffSummary, noteText, branchNumber?.toDoubleOrNull(), scheduleId?.toDoubleOrNull(),
    scheduleAmount?.toDoubleOrNull(), scheduleDate?.toDoubleOrNull(), description, currency, status,
    overdueAmount?.toDoubleOrNull(), statusCode, displayMonth, dmNumber?.toDoubleOrNull(), comment, isActive,
)
