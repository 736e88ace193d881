package feature.crossconversion.impl.model.response

import ph.b_2

/**
 * Only success is required; amounts, parties and statusMessage may be absent.
 */
internal data class ConvertResponse(
    @b_2("amount")
    val amount: Double?,

    @b_2("agentTranId")
    val agentTranId: String?,

    @b_2("success")
    val success: Boolean,

    @b_2("sender")
    val sender: SenderResponse?,

    @b_2("recipient")
    val recipient: SenderResponse?,

    @b_2("statusMessage")
    val statusMessage: String?
)
