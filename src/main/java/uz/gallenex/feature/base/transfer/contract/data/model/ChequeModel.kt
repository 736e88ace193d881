/*
 * Bundles a P2PResult with sender, receiver, currency and amount details; it is a plain class, so
 * it has no generated equals or copy.
 */
package uz.gallenex.feature.base.transfer.contract.data.model

import androidx.annotation.Keep
import uz.myid.android.sdk.JsonPayload
import uz.myid.android.sdk.P2PResult

/**
 * Only the three stock fields have defaults.
 */
@Keep
class ChequeModel(
    val payP2PResponse: P2PResult,
    val senderCardNumber: String,
    val senderName: String,
    val receiverCard: String?,
    val receiverName: String?,
    val jsonToSave: JsonPayload?,
    val currency: String,
    val usdAmount: Double?,
    val exchange: Boolean?,
    val isStock: Boolean? = false,
    val currentStock: Long? = 0,
    val limitStock: Long? = 0,
)
