package uz.myid.android.sdk

import uz.gallenex.resource.text.Text

/**
 * List row for a payment method, and the list identity comes only from listId.
 */
data class AddedPaymentListItem(
    val title: Text,
    override val listId: Any,
    val cardNumber: String?,
    val subTitle: Text?,
    val iconRes: Int?,
    val logoUrl: String?,
) : ListItemPayload {
    /** The row of an added payment of the create-group list, identified by its [paymentId]. */
    constructor(
        name: Text,
        paymentId: AddedPaymentListId,
        cardNumberMasked: String?,
        account: Text,
        iconRes: Int?,
        logoFull: String?,
    ) : this(title = name, listId = paymentId, cardNumber = cardNumberMasked, subTitle = account, iconRes = iconRes, logoUrl = logoFull)
}
