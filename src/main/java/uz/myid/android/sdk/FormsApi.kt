/*
 * Declares suspend endpoints that fetch the credit forms and save the filled contact forms,
 * wrapping each response in Result2.
 */
package uz.myid.android.sdk

interface FormsApi {

    @ApiEndpoint("/services/creditms/api/v1/get-forms")
    suspend fun getForms(@Body request: ContactInputDetailsRequest): Result2<FormsListResponse>

    @ApiEndpoint("/services/creditms/api/v1/save-forms")
    suspend fun saveForms(@Body request: SaveContactsRequest): Result2<ContactSaveDetailsResponse>
}
