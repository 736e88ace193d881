/*
 * HTTP GET endpoint that returns a phone number's unread campaign message count.
 */
package uz.myid.android.sdk

interface UnreadMessagesApi {

    @GET("services/campaign/api/message/phone/{phone}/unread")
    suspend fun getUnreadMessageCount(
        @Path("phone") phone: String
    ): Result<Int>
}
