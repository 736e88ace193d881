package gallenex.feature.tinkoff.impl.model.response

import ph.b_2

/**
 * Response wrapper; the list is nullable, so readers must handle an absent or null "list" field.
 */
internal data class ExchangeRateResponse(
    @b_2("list")
    val list: List<ExchangeRateResponseData>?,
)
