/*
 * Serializable commission request holding a transaction id, an amount, a currency code and a card
 * PAN.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Serializable

@Serializable
class PayCommissionRequest(
    val agentTranId: String,
    val amount: Long,
    val currency: Long,
    val pan: String,
)
