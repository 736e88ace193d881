/*
 * Fetches the exchange rate for an amount and maps a successful result into ExchangeRateInfo, with
 * each missing field replaced by 0.0.
 */
package uz.myid.android.sdk

class ExchangeUseCaseActual(
    private val repository: ApiRepository,
    private val exchangeRateMapper: PlaceholderHolder
) : SdkTag {
    override suspend fun exchange(amount: Long): Result<ExchangeRateInfo> {
        // Each limit is divided by 100, so a dayLimit of 500000 becomes 5000.0.
        return repository.exchangeRate(amount).map { exchangeRate ->
            // Limits come in minor units, rates are used as is
            ExchangeRateInfo(
                (exchangeRate.minLimit ?: 0.0).div(100),
                exchangeRate.buyRate ?: 0.0,
                (exchangeRate.onceLimit ?: 0.0).div(100),
                (exchangeRate.dayLimit ?: 0.0).div(100),
                (exchangeRate.monthLimit ?: 0.0).div(100),
                exchangeRate.commissionRate ?: 0.0
            )
        }
    }

}
