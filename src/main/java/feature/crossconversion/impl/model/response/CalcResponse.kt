package feature.crossconversion.impl.model.response

import ph.b_2

/**
 * Every field is nullable, so a missing key parses as null; callers must check success or code
 * before trusting amounts. Currency here is a Double, unlike the Int in the sender.
 */
internal data class CalcResponse(
    @b_2("amount")
    val amount: Double?,

    @b_2("currency")
    val currency: Double?,

    @b_2("agentTranId")
    val agentTranId: String?,

    @b_2("authorized")
    val authorized: Boolean?,

    @b_2("sender")
    val sender: CalcSenderResponse?,

    @b_2("recipient")
    val recipient: CalcSenderResponse?,

    @b_2("rate")
    val rate: String?,

    @b_2("status")
    val status: String?,

    @b_2("success")
    val success: Boolean?,

    @b_2("message")
    val message: String?,

    @b_2("code")
    val code: Double?
)
