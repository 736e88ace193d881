package uz.gallenex.payment.model

import ph.b_2

/**
 * ord has no default and is required; titles and descriptions are maps and not null.
 */
data class FieldValue(
    @b_2("value") val value: String?,
    @b_2("amount") val amount: Long?,
    @b_2("filterBy") val filterBy: String?,
    @b_2("ord") val ord: Int,
    @b_2("titles") val titles: Map<String, String>,
    @b_2("descriptions") val descriptions: Map<String, String>,
)
