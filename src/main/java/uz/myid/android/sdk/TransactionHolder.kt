package uz.myid.android.sdk

/** Paging-compose's list of paged items, under the shrunk name its users take. */
typealias TransactionHolder<T> = androidx.paging.compose.LazyPagingItems<T>
