/*
 * Retrofit endpoints on one questionnaire path: GET with a locale query returns the
 * questionnaires, POST sends the answers in the body.
 */
package uz.myid.android.sdk

internal interface QuestionnaireApi {

    @GET("services/dynamicformms/api/questionnaire")
    suspend fun getQuestionnaire(
        @Query("locale") locale: String
    ): Result<List<QuestionnaireResponse>>

    @POST("services/dynamicformms/api/questionnaire")
    suspend fun submitQuestionnaire(
        @Body request: QuestionnaireResultRequest
    )
}
