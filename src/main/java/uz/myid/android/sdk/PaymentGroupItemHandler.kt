/*
 * Routes payment group taps: added items go to onItemClick, the create-empty entry goes to
 * onCreateClick, and any other kind is ignored.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroupItem

class PaymentGroupItemHandler(private val handler: PaymentGroupCallbacks) : (PaymentGroupItem) -> Unit {

    override fun invoke(item: PaymentGroupItem) {
        when (item) {
            is PaymentGroupItem.Added -> handler.onItemClick(item)
            is PaymentGroupItem.CreateEmpty -> handler.onCreateClick()
            else -> {}
        }
    }
}
