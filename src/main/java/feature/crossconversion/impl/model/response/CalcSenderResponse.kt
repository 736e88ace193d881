package feature.crossconversion.impl.model.response

import ph.b_2

/**
 * Commission fields and currency are non-nullable, so a sender or recipient object lacking them
 * cannot map.
 */
internal data class CalcSenderResponse(
    @b_2("commissionAmount")
    val commissionAmount: Double,

    @b_2("commission")
    val commission: Double,

    @b_2("currency")
    val currency: Int,

    @b_2("limitMaxAmount")
    val limitMaxAmount: Double?,

    @b_2("rate")
    val rate: Double?
)
