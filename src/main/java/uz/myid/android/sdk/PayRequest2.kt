package uz.myid.android.sdk

data class PayRequest2(@JsonField("billId") val billId: Long, @JsonField("type") val type: String?, @JsonField("amount") val amount: Long?, @JsonField("param") val param: Map<String, String>?, @JsonField("params") val params: PayParams) {
    /**
     * Prints "PayRequest" rather than the class name, so logs that match this text keep working.
     */
    override fun toString(): String =
        "PayRequest(billId=$billId, type=$type, amount=$amount, param=$param, params=$params)"
}
