package uz.gallenex.feature.asiapay.sending.model.network

import uz.myid.android.sdk.vm4

/**
 * The amount is a whole number in hundredths of a ruble, as produced by the body mapper.
 */
@vm4
internal data class SendOtpReceiver(
    val amount: Long,
    val cardNumber: String,
)
