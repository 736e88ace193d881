/*
 * Bundles a payment response with sender, receiver, currency and optional stock values into one
 * immutable holder with no behaviour.
 */
package uz.gallenex.feature.transfers.flow.model

import com.google.gson.JsonObject
import uz.myid.android.sdk.Cr3

/**
 * Only the last five fields have defaults; all others must be passed.
 */
internal class ChequeModel(
    val payP2PResponse: Cr3,
    val senderCardNumber: String,
    val senderName: String,
    val receiverCard: String?,
    val receiverName: String?,
    val jsonToSave: JsonObject?,
    val currency: String,
    val usdAmount: Double?,
    val exchange: Boolean?,
    val isStock: Boolean? = false,
    val currentStock: Long? = 0,
    val limitStock: Long? = 0,
    val entryPoint: String? = null,
    val savedId: Long? = null,
)
