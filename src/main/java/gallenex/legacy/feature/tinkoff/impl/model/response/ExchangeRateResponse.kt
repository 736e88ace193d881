package gallenex.legacy.feature.tinkoff.impl.model.response

import uz.myid.android.sdk.Jm4

/**
 * Представляет ответ об обмене валют.
 * @property list Список курсов валют.
 */
data class ExchangeRateResponse(
    @Jm4("list")
    val list: List<ExchangeRateResponseData>?
)
