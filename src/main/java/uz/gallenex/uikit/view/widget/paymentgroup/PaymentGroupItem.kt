/*
 * Models the rows of a payment-group list: a loading skeleton, a create entry that can flag an
 * empty list, and an added group with its order, payment count and icons.
 */
package uz.gallenex.uikit.view.widget.paymentgroup

import uz.myid.android.sdk.ListItemPayload

sealed class PaymentGroupItem : ListItemPayload {

    /**
     * Every subtype calls the inherited version, always returns null, and cannot override this.
     */
    final override fun calculatePayload(item: Any): Any? {
        super.calculatePayload(item)
        return null
    }

    /**
     * Every item gets the same empty id.
     */
    final override val listId: Any
        get() = ""

    data object Skeleton : PaymentGroupItem() {
        override fun toString(): String {
            return "Skeleton"
        }
    }

    data class CreateEmpty(
        val listIsEmpty: Boolean = false
    ) : PaymentGroupItem()

    data class Added(
        val homeId: String,
        val order: Int?,
        val title: String,
        val paymentCount: Int,
        val paymentIcons: List<Any>
    ) : PaymentGroupItem()
}
