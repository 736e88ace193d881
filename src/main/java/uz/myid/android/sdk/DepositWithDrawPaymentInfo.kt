package uz.myid.android.sdk

/**
 * type is required, while currency and params may be missing from the JSON.
 */
data class DepositWithDrawPaymentInfo(
    @JsonName("currency") private val currency: Int?,
    @JsonName("params") private val params: DepositWithdrawParams?,
    @JsonName("type") private val type: String,
)
