package uz.myid.android.sdk

/** The paging library's page stream item, as the insurance screens import it from here. */
typealias PagingData<T> = androidx.paging.PagingData<T>
