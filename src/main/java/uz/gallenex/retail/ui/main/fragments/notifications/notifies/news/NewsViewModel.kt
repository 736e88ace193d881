/*
 * Exposes the news feed as paged LiveData. A Pager fetches pages from the holder's paging source,
 * turns the flow into LiveData and caches it in scope.
 */
package uz.gallenex.retail.ui.main.fragments.notifications.notifies.news

import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.NewsPagingHolder
import uz.myid.android.sdk.Pager
import uz.myid.android.sdk.PagingConfig
import androidx.lifecycle.asLiveData
import androidx.paging.cachedIn
import uz.myid.android.sdk.scope

class NewsViewModel(val newsRepository: NewsPagingHolder) : ViewModel() {

    /**
     * The initial load equals the page size, so the first fetch brings 15 items. With placeholders
     * off, the list holds only loaded rows.
     */
    val news = Pager(
        config = PagingConfig(
            pageSize = 15,
            enablePlaceholders = false,
            initialLoadSize = 15
        ),
        pagingSourceFactory = {
            newsRepository.pagingSource
        }
    ).flow
        .asLiveData()
        .cachedIn(scope)

}
