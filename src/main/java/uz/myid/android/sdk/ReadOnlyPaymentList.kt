/*
 * Exposes payment group items as a read-only list that delegates every List call to them and
 * reports a fixed list identity.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroupItem

class ReadOnlyPaymentList(
    private val items: List<PaymentGroupItem>
) : ListItemPayload, List<PaymentGroupItem> by items {
    override fun calculatePayload(newItem: Any): Any? {
        super.calculatePayload(newItem)
        return null
    }

    override val listId: Any get() = "MyHomeList"
}
