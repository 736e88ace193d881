/*
 * Shows the withdrawal-limited dialog on the given fragment when invoked, but only for an item
 * whose client is blocked.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.model.SingleCreditModel

class BlockedClientCheck(
    private val frag: HomeFragment,
    private val item: SingleCreditModel,
) : () -> Unit {

    override fun invoke() {
        // A null flag counts as not blocked, so the dialog appears only for an explicit true.
        if (item.isClientBlocked == true) {
            frag.showWithdrawalLimitedDialog(item)
        }
    }
}
