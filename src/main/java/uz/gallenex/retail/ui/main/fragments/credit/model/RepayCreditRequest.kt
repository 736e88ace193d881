package uz.gallenex.retail.ui.main.fragments.credit.model

import uz.myid.android.sdk.SerializedName

/**
 * Repays credit [creditNo] with [amount] (sum) from the source [token] ([maskedPan]) of [paymentType]
 * (UZCARD, HUMO or ACCOUNT), the repayment of kind [calculationType] (RepayClickListener).
 */
data class RepayCreditRequest(
    @SerializedName("creditNo") val creditNo: String,
    @SerializedName("token") val token: String,
    @SerializedName("maskedPan") val maskedPan: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("paymentType") val paymentType: String,
    @SerializedName("calculationType") val calculationType: String,
)
