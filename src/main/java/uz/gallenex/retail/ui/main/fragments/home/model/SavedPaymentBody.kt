/*
 * Models a saved-payment request for kotlinx serialization, with every field nullable and null by
 * default, so any subset can be built or decoded.
 */
package uz.gallenex.retail.ui.main.fragments.home.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Extra values can travel as flat string pairs in param or as any JSON structure in params.
 */
@Serializable
data class SavedPaymentBody(
    val account: String? = null,
    val agentTranId: String? = null,
    val amount: Long? = null,
    val currency: String? = null,
    val recipientId: String? = null,
    val billId: Long? = null,
    val type: String? = null,
    val param: Map<String, String>? = null,
    val params: JsonObject? = null
)
