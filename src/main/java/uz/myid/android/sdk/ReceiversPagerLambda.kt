/*
 * Each call builds a new pager of 20-item pages without placeholders, with sources made by a field
 * getter over the view model.
 */
package uz.myid.android.sdk

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversViewModel

internal class ReceiversPagerLambda(
    private val model: ReceiversViewModel
) : () -> Flow<PagingData<Any>> {
    override fun invoke(): Flow<PagingData<Any>> {
        val config = PagingConfig(pageSize = 20, enablePlaceholders = false)
        // This one getter serves every source the pager creates, including after invalidation.
        val factory = ReceiversFieldGetter(model)
        return Pager(
            config = config,
            pagingSourceFactory = { @Suppress("UNCHECKED_CAST") (factory() as PagingSource<Any, Any>) }
        ).flow
    }
}
