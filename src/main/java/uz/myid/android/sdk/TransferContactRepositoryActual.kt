/*
 * Repository over the contact API that returns Kotlin Result values instead of throwing. The
 * operation-day check reads the HTTP response by hand. The transfer list, recent receivers and
 * payment confirmation calls delegate to ResponseHandler.unwrapResponse.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.core.model.response.BaseResponse

internal class TransferContactRepositoryActual(
    private val apiService: ContactApi
) : TransferContactRepository {
    override suspend fun sendRequest(): Result<Boolean> {
        return try {
            val response = apiService.checkOperationDay()
            // Success needs HTTP 200, a true success flag, non-null data and isOpen exactly true.
            // For example, an isOpen of null or false yields a failure carrying the server
            // message, or an empty message when that is null.
            if (response.code() == 200) {
                val result: BaseResponse<CheckOperationDay>? = response.body()
                result?.data?.let { data ->
                    if (result.success)
                        if (data.isOpen == true) Result.success(true) else Result.failure(Exception(result.message ?: ""))
                    else Result.failure(Exception(result.message ?: ""))
                } ?: Result.failure(Exception(result?.message ?: ""))
            } else {
                // Any other status code becomes an HttpResponseException failure.
                Result.failure(HttpResponseException(response))
            }
        } catch (e: Exception) {
            // Any exception from the call or body handling is logged and returned as a failure.
            logError(e)
            Result.failure(e)
        }
    }


    suspend fun getTransferListByTRN(request: TransferListRequest): Result<TransferListByTrn> {
        return ResponseHandler.unwrapResponse { apiService.getTransferListByTrn(request) }
    }

    override suspend fun lastReceivers(page: Int, size: Int): Result<List<ContactUserHistory>> {
        return ResponseHandler.unwrapResponse {
            apiService.getContactUserHistory(page = page, size = size)
        }
    }

    override suspend fun payConfirm(confirmPayRequest: PayConfirmRequest): Result<ConfirmPay> {
        return ResponseHandler.unwrapResponse { apiService.confirmContact(confirmPayRequest) }
    }
}
