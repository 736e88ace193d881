/*
 * Serializable receiver part of the OTP request: the scaled ruble amount and the card number.
 */
package uz.gallenex.feature.asiapay.sending.model.network

import kotlinx.serialization.Serializable


@Serializable
internal data class SendOtpReceiver(
    val amount: Long,
    val cardNumber: String,
)
