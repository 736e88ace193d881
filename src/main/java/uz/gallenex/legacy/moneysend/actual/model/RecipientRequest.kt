/*
 * Gson-mapped transfer request: an agent transaction id, sender and receiver parties, the amount
 * as a Double, and an optional currency code.
 */
package uz.gallenex.legacy.moneysend.actual.model

import com.google.gson.annotations.SerializedName


class RecipientRequest(
    @field:SerializedName("agentTranId") val agentTranId: String,
    @field:SerializedName("from") val from: Person,
    @field:SerializedName("to") val to: Person,
    @field:SerializedName("amount") val amount: Double,
    @field:SerializedName("currency") val currency: Int?
)
