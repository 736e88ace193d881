package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import timber.log.Timber
import uz.gallenex.feature.base.transfer.contract.args.TransferContractArgs
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.feature.installment.main.args.TakenInstallment

/**
 * The installment flow's navigation. Its factory makes the flow's screen (InstallmentFlowFragment,
 * which needs its arguments) and opens it. The transfer contract opens as a new flow on the host's
 * fragment manager; the other moves that InstallmentRouterImpl hands to the host (screens outside
 * the flow's container) open screens that are not in this build: each logs that.
 */
interface InstallmentFlowNavigator {
    private fun notInBuild(screen: String): ResultLoader<NavResult> {
        Timber.w("Installment host screen %s is not in this build", screen)
        return NavResultWire().observe(screen)
    }

    fun getCardFromActivity(activity: FragmentActivity): ResultLoader<NavResult> = notInBuild("card select")
    fun showFragmentSheet(activity: FragmentActivity): ResultLoader<NavResult> = notInBuild("installment sheet")
    fun showFromActivity(activity: FragmentActivity) { notInBuild("installment from activity") }
    fun openRepayment(takenInstallment: TakenInstallment, fragmentManager: FragmentManager) { notInBuild("repayment") }
    fun openContract(model: TransactionItem, fragmentManager: FragmentManager) { notInBuild("contract") }
    fun showDatePicker(fragmentManager: FragmentManager) { notInBuild("date picker") }
    fun showConfirmation(fragmentManager: FragmentManager): ResultLoader<NavResult> = notInBuild("confirmation")
    fun dismiss() { notInBuild("sheet dismiss") }
    fun showSheet(args: DialogArgs, fragmentManager: FragmentManager) { notInBuild("transfer result sheet") }
    fun openPeriodSelect(takenInstallment: TakenInstallment, pan: String, isFinalStep: Boolean, fragmentManager: FragmentManager) { notInBuild("period select") }
    fun showTransferContract(fragmentManager: FragmentManager) {
        open(InstallmentFlowArgs(3L, TransferContractArgs(false)), fragmentManager, true, false)
    }
    fun openUrlInFlow(fragmentManager: FragmentManager, url: String) { notInBuild("installment details page") }
    fun openInstallmentDetails(takenInstallment: TakenInstallment, fragmentManager: FragmentManager) { notInBuild("installment details") }

    companion object Factory {
        fun newInstance(args: InstallmentFlowArgs): InstallmentFlowFragment =
            InstallmentFlowFragment().apply { setArgument(args) }

        fun open(args: InstallmentFlowArgs, fragmentManager: FragmentManager, addToBackStack: Boolean, animate: Boolean) {
            AmountFormatter.openFragment(fragmentManager, newInstance(args), addToBackStack, animate)
        }
    }
}
