package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.finance.model.CurrencyListResponse

class CurrencyRatesRepository(
    val financeApiService: CurrencyApi,
    errorHandler: ErrorResponseMapper,
) : BaseRepository(errorHandler) {
    val exchangeRatesUrl = "${Config.BASE_URL}/api/v1/currencies/rates/exchange"

    /**
     * A 204 reply or a missing body counts as Empty; a REST error body is handed back as it was
     * parsed (BaseRepository.awaitResult), and anything else becomes a failure.
     */
    suspend fun getCurrencyRates(currency: String): ApiResult2<CurrencyListResponse> =
        awaitResult { financeApiService.getCurrencyList(currency, "close") }
}
