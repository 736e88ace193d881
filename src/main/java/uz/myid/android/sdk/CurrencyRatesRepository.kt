package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.finance.model.CurrencyListResponse

class CurrencyRatesRepository(
    val financeApiService: FinanceApiService,
    errorHandler: ErrorResponseMapper,
) : BaseRepository(errorHandler) {
    val exchangeRatesUrl = "https://api.bank.example/api/v1/currencies/rates/exchange"

    suspend fun getCurrencyRates(currency: String): AsyncResult<CurrencyListResponse> {
        return try {
            val response: ApiResponse<CurrencyListResponse> = financeApiService.getCurrencyList(currency, "close")
            if (response.isSuccessful) {
                val currencyListResponseBody: CurrencyListResponse? = response.body
                val headers: ResponseHeaders? = response.headers
                // A 204 reply counts as empty even if a body was parsed, and a missing body on
                // success also maps to Empty.
                if (currencyListResponseBody == null || response.code == 204) {
                    Empty()
                } else {
                    // This assumes a successful response always carries headers; a null here
                    // throws and lands in the catch below.
                    Success(currencyListResponseBody, headers!!)
                }
            } else {
                errorResponseMapper.toFailure(response)
            }
        } catch (e: Exception) {
            val handler = errorResponseMapper
            // A REST error body may itself carry the currency list
            if (e is RestException) {
                // Only a RestException has its error body mapped; other exceptions go straight to
                // the failure result.
                val restErrorResponse = handler.errorResponse(e)
                if (restErrorResponse is CurrencyListResponse) {
                    // The error body carries no headers, so empty headers stand in for them.
                    return Success(restErrorResponse, ResponseHeaders.empty())
                }
            }
            // Anything not recovered above becomes a failure built from the mapper's error
            // context.
            AsyncResult.fromException(handler.errorContext, e)
        }
    }
}
