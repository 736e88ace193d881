/*
 * Gson request body for a calculation. Outside code can only call the secondary constructor, which
 * sends the private amount as 0.0.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

data class CalcRequest2 private constructor(
    @SerializedName("agentTranId")
    val agentTranId: String,
    @SerializedName("from")
    val from: CalcLeg,
    @SerializedName("to")
    val to: CalcLeg,
    @SerializedName("amount")
    private val amount: Double,
    @SerializedName("currency")
    val currency: Int,
) {
    /**
     * This is the only public constructor, and it sets the serialized amount to 0.0.
     */
    constructor(agentTranId: String, from: CalcLeg, to: CalcLeg, currency: Int) :
        this(agentTranId, from, to, 0.0, currency)

    override fun toString(): String =
        "CalcRequest(agentTranId=$agentTranId, from=$from, to=$to, amount=$amount, currency=$currency)"
}
