package gallenex.legacy.feature.tinkoff.impl.model.response

import com.google.gson.annotations.SerializedName


/**
 * Представляет ответ об обмене валют.
 * @property list Список курсов валют.
 */
data class ExchangeRateResponse(
    @SerializedName("list")
    val list: List<ExchangeRateResponseData>?
)
