package feature.crossconversion.impl.model.response

import ph.b_2

/**
 * All fields are nullable, so partial party data still parses.
 */
internal data class SenderResponse(
    @b_2("name")
    val name: String?,

    @b_2("amount")
    val amount: Double?,

    @b_2("commission")
    val commission: Double?,

    @b_2("currency")
    val currency: Int?
)
