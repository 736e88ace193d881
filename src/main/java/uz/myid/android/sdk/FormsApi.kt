package uz.myid.android.sdk

/**
 * Credit form endpoints. Errors come back inside Result2 instead of being thrown.
 */
interface FormsApi {

    @ApiEndpoint("/services/creditms/api/v1/get-forms")
    suspend fun getForms(@DX request: ContactInputDetailsRequest): Result2<FormsListResponse>

    @ApiEndpoint("/services/creditms/api/v1/save-forms")
    suspend fun saveForms(@DX request: SaveContactsRequest): Result2<ContactSaveDetailsResponse>
}
