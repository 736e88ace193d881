package uz.myid.android.sdk

/** Paging's pager and its settings, under the names the view models import them by. */
typealias Pager<Key, Value> = androidx.paging.Pager<Key, Value>

typealias PagingConfig = androidx.paging.PagingConfig
