/*
 * Fetches card tokens through ApiService2 and turns each outcome into an AsyncResult. The
 * inherited error mapper handles non-successful replies and thrown exceptions, so callers get a
 * result value and no exception reaches them from this method.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.humoPay.model.GetTokensRequest
import uz.gallenex.retail.ui.main.fragments.humoPay.model.GetTokensResponse

class HumoPayRepository(
    private val mainApiService: ApiService2,
    errorHandler: ErrorResponseMapper
) : BaseRepository(errorHandler) {
 
    suspend fun getCardTokens(body: GetTokensRequest): AsyncResult<DefaultResponse<GetTokensResponse>> {
        return try {
            val response = mainApiService.getCardTokens(body)
            if (response.rawResponse.isSuccessful) {
                val data = response.body
                // A successful reply with a null body, or with code 204, yields an empty
                // ValueHolder4 instead of Success.
                if (data != null && response.rawResponse.code != 204) {
                    Success(data, response.rawResponse.headers)
                } else {
                    ValueHolder4()
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: HttpStatusException) {
            Success(errorHandler.toDefaultResponse(e), okhttp3.Headers.headersOf())
        } catch (e: Exception) {
            AsyncResult.fromException(errorHandler.messageProvider, e)
        }
    }
}
