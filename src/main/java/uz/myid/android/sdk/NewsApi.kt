/*
 * Fetches one news page, with page and size sent as query parameters.
 */
package uz.myid.android.sdk

interface NewsApi {
    @GET("services/news-ms/api/news")
    suspend fun getNews(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): DetailsResponse
}
