package uz.myid.android.sdk

import uz.gallenex.resource.text.Text

/**
 * List row for a payment method, and the list identity comes only from listId.
 */
data class AddedPaymentListItem(
    val title: Text,
    private val listId: Any,
    val cardNumber: String?,
    val subTitle: Text?,
    val iconRes: Int?,
    val logoUrl: String?,
) : ListItem {

    override fun getListId(): Any = listId
}
