package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.notifications.notifies.StaticNotificationModel

class NewsPagingSource(private val newsService: NewsApi) :
    su3<Int, StaticNotificationModel>() {
    /**
     * Refresh key: the page after the previous key, or the page before the next key, near the
     * anchor.
     */
    override fun a(state: PagingLoadParams<Int>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val closestPage = state.closestPageToPosition(anchorPosition) ?: return null
        return closestPage.b?.plus(1) ?: closestPage.c?.minus(1)
    }

    override suspend fun c(params: su3.a<Int>): su3.b<Int, StaticNotificationModel> {
        // A missing key starts at page 0.
        val page: Int = params.a() ?: 0
        val perPage: Int = params.a

        return try {
            val result = newsService.getNews(page, perPage)
            val total = result.data.total.toInt()
            // Items up to this page: page 2 with 20 per page gives 40.
            val itemsBefore = perPage * (page ?: 0)

            val modelItems = result.data.items.map {
                StaticNotificationModel(
                    it.title ?: "",
                    it.title ?: "",
                    it.imageUrl ?: "",
                    it.createdDate.toString(),
                    it.height?.toInt() ?: -1,
                    it.width?.toInt() ?: -1,
                    -1,
                    it.content,
                    null
                )
            }


            su3.b.b_2(
                if (page != 0) { page?.minus(1) } else { null },
                if (total > itemsBefore) { (page ?: 0) + 1 } else { null },
                modelItems
            )
        } catch (q: HttpErrorException) {
            // Only HttpErrorException becomes an error result; other exceptions propagate.
            su3.b.a(q)
        }
    }
}
