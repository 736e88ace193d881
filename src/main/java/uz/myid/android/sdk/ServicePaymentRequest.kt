package uz.myid.android.sdk

internal class ServicePaymentRequest (
        @JsonName("name")
        private val name: String?,
        @JsonName("amount")
        private val amount: Long?,
        @JsonName("account")
        private val account: String?,
        @JsonName("recipientId")
        private val recipientId: Long?,
        @JsonName("categoryId")
        private val categoryId: Long?,
        @JsonName("merchantId")
        private val merchantId: Long?,
        @JsonName("params")
    private val params: ServicePaymentParams,
) {
    /**
     * Always sent as "SERVICE"; it is not a constructor argument so callers cannot change it.
     */
    @JsonName("recipientType")
    private val recipientType: String = "SERVICE"

    /**
     * Nested params serialized under the "params" key; currency, body are required, the rest may
     * be null.
     */
    class ServicePaymentParams(
            @JsonName("currency")
            private val currency: Int,
            @JsonName("logo")
            private val logo: String?,
            @JsonName("body")
            private val body: String,
            @JsonName("agentCommissionAmount")
            private val agentCommissionAmount: Long?,
            @JsonName("commissionPercent")
            private val commissionPercent: Double?
    )
}
