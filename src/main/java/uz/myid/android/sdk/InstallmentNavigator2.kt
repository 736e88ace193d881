/*
 * Navigation contract for the installment flow: open the issue stage, open a delivery detail, or
 * close.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.delivery.detail.args.InstallmentDeliveryDetailArgs
import uz.gallenex.feature.installment.issue.stage.args.InstallmentIssueStageArgs

interface InstallmentNavigator2 {
    fun openIssueStage(args: InstallmentIssueStageArgs)
    fun openDeliveryDetail(args: InstallmentDeliveryDetailArgs)
    fun close()
}
