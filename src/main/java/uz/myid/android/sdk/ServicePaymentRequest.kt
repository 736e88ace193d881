/*
 * Describes a service payment for JSON serialization, where each SerializedName fixes a field's
 * JSON key. The nested ServicePaymentParams carries the currency, logo, body and commission
 * details.
 */
package uz.myid.android.sdk

internal class ServicePaymentRequest (
        @SerializedName("name")
        private val name: String?,
        @SerializedName("amount")
        private val amount: Long?,
        @SerializedName("account")
        private val account: String?,
        @SerializedName("recipientId")
        private val recipientId: Long?,
        @SerializedName("categoryId")
        private val categoryId: Long?,
        @SerializedName("merchantId")
        private val merchantId: Long?,
        @SerializedName("params")
    private val params: ServicePaymentParams,
) {
    /**
     * recipientType is not a constructor parameter, so every instance built through the
     * constructor carries SERVICE.
     */
    @SerializedName("recipientType")
    private val recipientType: String = "SERVICE"

    /**
     * Only currency and body are non-nullable here; logo and both commission fields may be null.
     */
    class ServicePaymentParams(
            @SerializedName("currency")
            private val currency: Int,
            @SerializedName("logo")
            private val logo: String?,
            @SerializedName("body")
            private val body: String,
            @SerializedName("agentCommissionAmount")
            private val agentCommissionAmount: Long?,
            @SerializedName("commissionPercent")
            private val commissionPercent: Double?
    )
}
