/*
 * Immutable snapshot of one category's merchant listing together with its paging flags and page
 * number.
 */
package uz.myid.android.sdk

internal data class MyHomeMerchantsState(
    val categoryId: Long,
    val categoryName: String,
    val merchants: Set<ListItemPayload>,
    val isInitialRequest: Boolean,
    val paginationStateListItem: PaginationState?,
    val hasNextRequestPage: Boolean,
    val requestPage: Int
) {
    /**
     * Derived at construction, so each copy() rebuilds it from the new merchants and pagination
     * state.
     */
    val merchantList: PaginationStateList = PaginationStateList(
        items = merchants,
        state = paginationStateListItem
    )
}
