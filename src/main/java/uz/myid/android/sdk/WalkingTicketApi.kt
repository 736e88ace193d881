/*
 * Retrofit service that fetches the walking ticket tariff for a date, sent as the date query
 * parameter and wrapped in Result2.
 */
package uz.myid.android.sdk

import retrofit2.http.GET
import retrofit2.http.Query
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.model.response.data.WalkingTicketDataResponse

interface WalkingTicketApi {
    @GET("services/amirsoy-ms/api/v2/transaction/tariff")
    suspend fun getTariff(@Query("date") date: String): Result2<WalkingTicketDataResponse>
}
