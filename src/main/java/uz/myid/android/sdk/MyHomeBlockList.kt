/*
 * A list payload with a fixed list id; calculatePayload runs the default, then returns null.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroupItem

class MyHomeBlockList(val items: List<PaymentGroupItem>) : ListItemPayload {
    override val listId: Any = "MyHomeBlock"

    override fun calculatePayload(other: Any): Any? {
        super.calculatePayload(other)
        return null
    }
}
