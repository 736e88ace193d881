/*
 * Repository that forwards exchange and currency-rate requests to ExchangeApi and hands the error
 * mapper to BaseRepository.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.exchange.model.ExchangeMoneyRequest
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionRequest

class ExchangeRepository(
    private val exchangeApiService: ExchangeApi,
    errorHandler: ErrorResponseMapper,
) : BaseRepository(errorHandler) {
    /**
     * Suspends until the exchange call completes through awaitResult, giving an ApiResult2 that
     * wraps ApiError2 of P2PResult.
     */
    suspend fun exchangeMoney(exchangeMoneyRequest: ExchangeMoneyRequest): ApiResult2<ApiError2<P2PResult>> =
        awaitResult { exchangeApiService.exchangeMoney(exchangeMoneyRequest) }

    /**
     * Rate lookup takes a CalculateCommissionRequest and yields a wrapped
     * CalculateCommissionModel.
     */
    suspend fun loadCurrencyRate(calculateCommissionRequest: CalculateCommissionRequest): ApiResult2<ApiError2<CalculateCommissionModel>> =
        awaitResult { exchangeApiService.loadCurrencyRate(calculateCommissionRequest) }
}
