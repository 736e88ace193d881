package uz.myid.android.sdk

/** Paging's pager and its settings, under the names the view models import them by. */
typealias Pager<Key, Value> = androidx.paging.Pager<Key, Value>

typealias PagingConfig = androidx.paging.PagingConfig

/** The paging library's source and its state, as the transfer history's source names them in this package. */
typealias PagingSource<K, V> = androidx.paging.PagingSource<K, V>

typealias PagingState<K, V> = androidx.paging.PagingState<K, V>
