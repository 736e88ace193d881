/*
 * Transfer payload whose JSON keys are fixed by SerializedName on each backing field. The currency
 * may be null.
 */
package uz.myid.android.sdk

data class TransferRequest(
    @field:SerializedName("agentTranId")
    val agentTranId: String,

    @field:SerializedName("from")
    val from: Account,

    @field:SerializedName("to")
    val to: Account,

    @field:SerializedName("amount")
    val amount: Double,

    @field:SerializedName("currency")
    val currency: Int?
) {
    override fun toString(): String =
        "Request(agentTranId=$agentTranId, from=$from, to=$to, amount=$amount, currency=$currency)"
}
