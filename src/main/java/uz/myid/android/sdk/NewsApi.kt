package uz.myid.android.sdk

/**
 * News is fetched page by page, with page index and page size as query values.
 */
interface NewsApi {
    @GET("services/news-ms/api/news")
    suspend fun getNews(
        @RequestParam("page") page: Int,
        @RequestParam("size") size: Int
    ): DetailsResponse
}
