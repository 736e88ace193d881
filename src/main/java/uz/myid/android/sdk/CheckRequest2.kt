/*
 * Holds the fields of a payment check, all optional and defaulting to null, with serialized names
 * matching the property names.
 */
package uz.myid.android.sdk

data class CheckRequest2 (
    @SerializedName("amount")
    val amount: Double? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("flow")
    val flow: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("recipient")
    val recipient: PaymentRecipient? = null
) {
    /**
     * Prints the label Check instead of the class name, and null fields appear as null.
     */
    override fun toString(): String {
        return "Check(amount=$amount, currency=$currency, flow=$flow, phone=$phone, recipient=$recipient)"
    }
}
