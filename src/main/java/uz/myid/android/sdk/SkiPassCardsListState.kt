/*
 * Holds a recipient's saved payment items and pagination state; listWrapper is built once from
 * those two values at construction.
 */
package uz.myid.android.sdk

internal data class AmirsoySkiPassCardsListState(
    val paginationStateListItem: PaginationState?,
    val recipientId: Long,
    val recipientLogo: String,
    val savedPaymentListItems: List<ListItemPayload>
) {
    val listWrapper = PaginationStateList(savedPaymentListItems, paginationStateListItem)
}
