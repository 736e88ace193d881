/*
 * States for a merchants list: a pagination item being added or removed, placeholder loading
 * items, a request in flight, and the loaded item set with an enabled flag and a count.
 */
package uz.myid.android.sdk

sealed interface MerchantsListState {
    class PaginationItemAdded(val paginationItem: PaginationState) : MerchantsListState
    class PaginationItemRemoved(val paginationItem: PaginationState) : MerchantsListState
    class LoadingItems(val loadingItems: Set<ListItemPayload>) : MerchantsListState

    data object MerchantsRequestLoading : MerchantsListState {
        override fun toString() = "MerchantsRequestLoading"
    }

    class ItemsLoaded(val enabled: Boolean, val items: Set<ListItemPayload>, val count: Int) : MerchantsListState
}
