package uz.gallenex.retail.ui.main.fragments.notifications.notifies.news

import uz.myid.android.sdk.Disposable
import uz.myid.android.sdk.NewsPagingHolder
import uz.myid.android.sdk.Pager
import uz.myid.android.sdk.PagingConfig
import uz.myid.android.sdk.asLiveData
import uz.myid.android.sdk.cachedIn
import uz.myid.android.sdk.scope

class NewsViewModel(val newsRepository: NewsPagingHolder) : Disposable() {

    /**
     * The first load and every later page each ask for 15 items; with placeholders off, the list
     * grows only by loaded items.
     */
    val news = Pager(
        config = PagingConfig(
            pageSize = 15,
            enablePlaceholders = false,
            initialLoadSize = 15
        ),
        pagingSourceFactory = {
            newsRepository.dataSource
        }
    ).flow
        .asLiveData()
        .cachedIn(scope)

}
