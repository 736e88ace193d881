package uz.gallenex.legacy.moneysend.actual.model

import uz.myid.android.sdk.JsonField

/**
 * The amount is sent as a floating-point Double, and the currency may be null.
 */
class RecipientRequest(
    @field:JsonField("agentTranId") val agentTranId: String,
    @field:JsonField("from") val from: Person,
    @field:JsonField("to") val to: Person,
    @field:JsonField("amount") val amount: Double,
    @field:JsonField("currency") val currency: Int?
)
