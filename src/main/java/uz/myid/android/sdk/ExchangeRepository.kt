package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.exchange.model.ExchangeMoneyRequest
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionRequest

class ExchangeRepository(
    private val exchangeApiService: ExchangeApi,
    errorHandler: ErrorHandler,
) : BaseRepository(errorHandler) {
    /**
     * Every failure is folded into an ApiResult2; nothing is thrown to the caller except what
     * errorHandler itself throws.
     */
    suspend fun exchangeMoney(exchangeMoneyRequest: ExchangeMoneyRequest): ApiResult2<ApiError2<P2PResult>> {
        return try {
            val response = exchangeApiService.exchangeMoney(exchangeMoneyRequest)

            if (response.isSuccessful) {
                val body: ApiError2<P2PResult>? = response.body()
                val code: Int = response.code()
                val headers: Headers = response.headers()
                // A 204 reply counts as empty even if a body was parsed, and so does a missing
                // body.
                if (body == null || code == 204) {
                    ApiResult2.empty()
                } else {
                    val responseHeaders: Headers = headers!!

                    ApiResult2.success(body, responseHeaders)
                }
            } else {
                // Non-2xx responses go to errorHandler without reading the body here.
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            // An ApiException2 becomes a success carrying the error payload, with no headers, so
            // callers must inspect the payload for errors.
            if (e is ApiException2) {
                val errorResponse: ApiError2<P2PResult> = errorHandler.errorResponse(e)

                ApiResult2.success(errorResponse, Headers.empty())
            } else {
                // Any other exception, including network ones, becomes a failure built with the
                // handler's context.
                ApiResult2.fromException(errorHandler.context, e)
            }
        }
    }

    /**
     * Same flow as exchangeMoney: 204 or no body is empty, ApiException2 is returned as a success
     * with error content.
     */
    suspend fun loadCurrencyRate(calculateCommissionRequest: CalculateCommissionRequest): ApiResult2<ApiError2<CalculateCommissionModel>> {
        return try {
            val response = exchangeApiService.loadCurrencyRate(calculateCommissionRequest)

            if (response.isSuccessful) {
                val body: ApiError2<CalculateCommissionModel>? = response.body()
                val code: Int = response.code()
                val headers: Headers = response.headers()
                if (body == null || code == 204) {
                    ApiResult2.empty()
                } else {
                    val responseHeaders: Headers = headers!!

                    ApiResult2.success(body, responseHeaders)
                }
            } else {
                errorHandler.toFailure(response)
            }
        } catch (e: Exception) {
            if (e is ApiException2) {
                val errorResponse: ApiError2<CalculateCommissionModel> = errorHandler.errorResponse(e)

                ApiResult2.success(errorResponse, Headers.empty())
            } else {
                ApiResult2.fromException(errorHandler.context, e)
            }
        }
    }


}
