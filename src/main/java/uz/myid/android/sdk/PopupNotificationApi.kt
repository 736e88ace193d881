/*
 * Declares two suspend Retrofit endpoints: one fetches popup notifications for a username, the
 * other reports a popup as viewed.
 */
package uz.myid.android.sdk

import retrofit2.Response
import uz.myid.android.sdk.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import uz.gallenex.core.network.model.data.DataResponse

interface PopupNotificationApi {
    /**
     * The leading slash makes Retrofit resolve this path against the base URL's host.
     */
    @GET("/services/campaign/api/popup-notifications/{username}")
    suspend fun getPopupNotifications(@Path(value = "username") username: String): Result2<DataResponse<PopupNotificationData>>

    @POST("/services/campaign/api/popup-notifications/mark-viewed")
    suspend fun markPopupViewed(
        @Body requestBody: MarkPopupViewedRequest,
    ): Response<Any>
}
