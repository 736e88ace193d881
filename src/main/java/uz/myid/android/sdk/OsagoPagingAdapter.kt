package uz.myid.android.sdk

/** Paging's list adapter, the base of the app's paged lists. */
typealias OsagoPagingAdapter<T, VH> = androidx.paging.PagingDataAdapter<T, VH>
