package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import timber.log.Timber
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.feature.installment.main.args.InstallmentMainArgs
import uz.gallenex.feature.installment.main.args.TakenInstallment

/**
 * The installment flow's moves on its host, as the first commit's InstallmentNavigator3 makes them (the
 * host's deps give it to the flow as AppDependencies6.router4; InstallmentRouterImpl hands these moves
 * to it). Its factory makes the flow's screen (InstallmentFlowFragment, which needs its arguments) and
 * opens it. The transfer's cheque (showCheque) opens a ChequeFragment of another form, which no file
 * holds: that move logs it (InstallmentNavigator3Unused.kt keeps the first commit's override).
 */
interface InstallmentFlowNavigator {
    fun close()
    fun openInstallmentPayment(takenInstallment: TakenInstallment, pan: String, isSaved: Boolean, fragmentManager: FragmentManager)
    fun openTransferContract(fragmentManager: FragmentManager)
    fun openInstallmentFlow(takenInstallment: TakenInstallment, fragmentManager: FragmentManager)
    fun openTakenCredit(takenInstallment: TakenInstallment, fragmentManager: FragmentManager)
    fun openPayments(fragmentManager: FragmentManager)
    fun showTransactionCheque(model: InstallmentHistoryItem, fragmentManager: FragmentManager)
    fun scanCard(fragmentManager: FragmentManager): ResultLoader<NavResult>
    fun showCheque(args: DialogArgs, fragmentManager: FragmentManager) {
        Timber.w("Installment transfer's ChequeFragment is not in this build")
    }
    fun showPdfView(fragmentManager: FragmentManager, url: String)
    fun startLivenessIdentification(activity: FragmentActivity): ResultLoader<NavResult>
    fun startRemoteIdentificationForAllServices(activity: FragmentActivity)
    fun startRemoteIdentificationForP2P(activity: FragmentActivity): ResultLoader<NavResult>

    companion object Factory {
        fun newInstance(args: InstallmentFlowArgs): InstallmentFlowFragment =
            InstallmentFlowFragment().apply { setArgument(args) }

        fun open(args: InstallmentFlowArgs, fragmentManager: FragmentManager, addToBackStack: Boolean, animate: Boolean) {
            AmountFormatter.openFragment(fragmentManager, newInstance(args), addToBackStack, animate)
        }
    }
}

/** A transaction of the installment's history, as the installment screens list it. */
typealias InstallmentHistoryItem = TransactionItem

/** The identification intents that InstallmentNavigator3 hands its caller to launch (NavResultHandler3 launches them). */
typealias IntentScreen = IntentResult
typealias IdentificationIntentScreen = IntentResult

/** The flow's arguments for a taken installment: its main screen, as the home opens it (HomeFragment.openInstallmentFlow). */
fun TakenInstallment.toArgs(): InstallmentMainArgs = InstallmentMainArgs(installment = this)
