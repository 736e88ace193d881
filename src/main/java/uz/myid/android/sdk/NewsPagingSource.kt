/*
 * Paging source that loads news pages from NewsApi by zero-based page index and maps each item
 * into a StaticNotificationModel. The previous and next keys are derived from the page number and
 * the server's total count. HTTP, IO and number-format failures become LoadResult.Error.
 */
package uz.myid.android.sdk

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import retrofit2.HttpException
import uz.gallenex.retail.ui.main.fragments.notifications.notifies.StaticNotificationModel

class NewsPagingSource(private val newsService: NewsApi) :
    PagingSource<Int, StaticNotificationModel>() {
    override fun getRefreshKey(state: PagingState<Int, StaticNotificationModel>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val closestPage = state.closestPageToPosition(anchorPosition) ?: return null
        // With prevKey 2 the refresh key is 3; on the first page prevKey is null, so nextKey 1
        // gives 0.
        return closestPage.prevKey?.plus(1) ?: closestPage.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, StaticNotificationModel> {
        // The first load has no key and starts at page 0.
        val page: Int = params.key ?: 0
        val perPage: Int = params.loadSize

        return try {
            val result = newsService.getNews(page, perPage)
            val total = result.data.totalCount.toInt()
            // For example, perPage 20 and page 1 give 20, so a total of 30 yields nextKey 2. On
            // page 2 this gives 40, so the same total yields no next page.
            val itemsBefore = perPage * (page ?: 0)

            val modelItems = result.data.response.map {
                // The title fills both of the first two fields. Missing likes or views, and the
                // fixed seventh field, are set to -1.
                StaticNotificationModel(
                    it.title ?: "",
                    it.title ?: "",
                    it.content ?: "",
                    it.createdDate.toString(),
                    it.likes?.toInt() ?: -1,
                    it.views?.toInt() ?: -1,
                    -1,
                    it.imageUrl,
                    null,
                    it.id
                )
            }


            // Page 0 has no previous key, and every later page points to page minus one.
            LoadResult.Page(
                prevKey = if (page != 0) { page?.minus(1) } else { null },
                nextKey = if (total > itemsBefore) { (page ?: 0) + 1 } else { null },
                data = modelItems
            )
        } catch (q: HttpException) {
            // HTTP, IO and number format errors become an error result; other exceptions propagate.
            LoadResult.Error(q)
        } catch (q: IOException) {
            LoadResult.Error(q)
        } catch (q: NumberFormatException) {
            LoadResult.Error(q)
        }
    }
}
