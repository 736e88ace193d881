/*
 * Retrofit endpoint that fetches a credit offer's review status by offer id.
 */
package uz.myid.android.sdk

interface OfferStatusApi {
    @GET("services/creditms/api/v1/get-offer-status/{offerId}")
    suspend fun getOfferStatus(
        @Path("offerId") offerId: Long
    ): Result2<CreditReviewResultResponse>
}
