/*
 * Suspend data-access contract whose calls each return their value wrapped in Result2; history and
 * details are looked up by process id and instance key.
 */
package uz.myid.android.sdk

interface MessageRepository {
    suspend fun getProfile(): Result2<UserLimitModel2>
    suspend fun getStatusFlag(): Result2<Boolean>
    suspend fun getHistory(processId: String, processInstanceKey: String): Result2<VerifyOtpResponseModel>
    suspend fun getDetails(processId: String, processInstanceKey: String): Result2<SendOtpResponseModel>
    suspend fun submitRequest(submitRequestModel: SubmitRequestModel): Result2<SubmitResponseModel>
}
