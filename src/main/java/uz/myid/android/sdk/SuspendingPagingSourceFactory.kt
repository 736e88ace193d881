/*
 * Lets suspend code create PagingSources; each create calls the given factory.
 */
package uz.myid.android.sdk

import androidx.paging.PagingSource

class SuspendingPagingSourceFactory<K : Any, T : Any>(private val pagingSourceFactory: () -> PagingSource<K, T>) {

    suspend fun create(): PagingSource<K, T> = pagingSourceFactory()

}
