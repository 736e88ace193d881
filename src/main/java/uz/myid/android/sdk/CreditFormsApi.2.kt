/*
 * Declares two POST calls to the credit service that each send a request body and return a
 * questionnaire form response in Result2.
 */
package uz.myid.android.sdk

interface CreditFormsApi {
    @POST("/services/creditms/api/v1/get-forms")
    suspend fun getForms(@Body form: GetFormsRequest): Result2<QuestionnaireFormResponse>

    @POST("/services/creditms/api/v1/save-forms")
    suspend fun saveForms(@Body form: SaveFormsRequest): Result2<QuestionnaireFormResponse>
}
