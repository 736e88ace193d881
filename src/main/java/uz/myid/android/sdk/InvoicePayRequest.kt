package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

/**
 * The body of the invoice payment (InvoiceApi.payInvoice): the invoice's code and amount, and what
 * pays it: a card token (flow "TOKEN") or an account number (flow "ACCOUNT") in pan.
 */
data class InvoicePayRequest(
    @SerializedName("code") val code: String,
    @SerializedName("amount") val amount: Double,
    @SerializedName("pan") val pan: String,
    @SerializedName("flow") val flow: String,
)
