package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payapplication.model.ChequeResponse

/**
 * The answer of the paid-card check as the card-entry screen reads it: [ChequeResponse.reqId] 5
 * means the payment was made at once (its [ApplicationChequeData.paymentId]), any other value that
 * an OTP was sent ([ApplicationChequeData.otpId]).
 */
typealias ApplicationChequeRes = ChequeResponse

/** The ids that the check answer carries in its data. */
data class ApplicationChequeData(
    @SerializedName("paymentId") val paymentId: String? = null,
    @SerializedName("otpId") val otpId: String? = null,
)
