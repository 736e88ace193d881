package uz.gallenex.retail.ui.main.fragments.home.model

import kotlinx.serialization.json.JsonObject
import uz.myid.android.sdk.vm4

/**
 * Every field defaults to null, so callers set only the fields a given payment uses.
 */
@vm4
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
