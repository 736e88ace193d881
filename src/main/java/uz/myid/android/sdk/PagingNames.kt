package uz.myid.android.sdk

/** The paging library's source and its state, as the transfer history's source names them in this package. */
typealias PagingSource<K, V> = androidx.paging.PagingSource<K, V>
typealias PagingState<K, V> = androidx.paging.PagingState<K, V>
