/*
 * Serializable request pairing a card id with a payment id.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Serializable

@Serializable
internal data class TezQrPayRequest(
    val cardId: Long,
    val paymentId: String
)
