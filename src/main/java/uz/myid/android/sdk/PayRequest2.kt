/*
 * Payment request whose serialized names match the field names; toString labels it PayRequest and
 * prints all five fields.
 */
package uz.myid.android.sdk

data class PayRequest2(@SerializedName("billId") val billId: Long, @SerializedName("type") val type: String?, @SerializedName("amount") val amount: Long?, @SerializedName("param") val param: Map<String, String>?, @SerializedName("params") val params: PayParams) {
    override fun toString(): String =
        "PayRequest(billId=$billId, type=$type, amount=$amount, param=$param, params=$params)"
}
