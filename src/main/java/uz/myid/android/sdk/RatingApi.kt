/*
 * Retrofit endpoints that fetch the rating questionnaire wrapped in Result2 and save a
 * CreditRateRequest.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RatingApi {

    @GET(PATH)
    suspend fun getRatingQuestions(): Result2<List<QuestionnaireResponse>>

    @POST(PATH_SAVE)
    suspend fun saveRating(@Body data: CreditRateRequest)

    companion object {
        // The leading slashes make Retrofit resolve these paths against the host root, ignoring
        // any base URL path.
        private const val PATH = "/services/creditms/api/v1/get-rating-questions"
        private const val PATH_SAVE = "/services/creditms/api/v1/save-rating"
    }
}
