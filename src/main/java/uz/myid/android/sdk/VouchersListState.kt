/*
 * Screen state holding a recipient id and paged saved items. savedPaymentsState is built once at
 * construction and, being a body property, stays out of equals and copy.
 */
package uz.myid.android.sdk

data class VouchersListState(
    val recipientId: Long,
    val paginationStateListItem: PaginationState?,
    val savedPaymentListItems: List<ListItemPayload>
) {
    val savedPaymentsState =
        PaginationStateList(savedPaymentListItems, paginationStateListItem)

    override fun toString(): String {
        return "AmirsoyVouchersListState(recipientId=$recipientId, paginationStateListItem=$paginationStateListItem, savedPaymentListItems=$savedPaymentListItems)"
    }
}
