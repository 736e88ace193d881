/*
 * Gson model of one history record; every field is nullable, so callers must handle a missing id,
 * card name or number, message content or renamed card.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.model

import com.google.gson.annotations.SerializedName
import uz.gallenex.retail.ui.auth.remote.model.CreateUserMessageContent

data class P2PHistory(
    @SerializedName("id") val id: Long?,
    @SerializedName("recipientCardName") val recipientCardName: String?,
    @SerializedName("recipientCardNumber") val recipientCardNumber: String?,
    @SerializedName("createUserMessageContent")
    val createUserMessageContent: CreateUserMessageContent?,
    @SerializedName("renameCard") val renameCard: String?
)
