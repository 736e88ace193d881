package uz.myid.android.sdk

/**
 * Every field defaults to null, so a request with only some fields filled can still be built.
 */
data class CheckRequest2 (
    @Jm4("amount")
    val amount: Double? = null,
    @Jm4("currency")
    val currency: String? = null,
    @Jm4("flow")
    val flow: String? = null,
    @Jm4("phone")
    val phone: String? = null,
    @Jm4("recipient")
    val recipient: PaymentRecipient? = null
) {
    /**
     * Prints the name Check, not the class name.
     */
    override fun toString(): String {
        return "Check(amount=$amount, currency=$currency, flow=$flow, phone=$phone, recipient=$recipient)"
    }
}
