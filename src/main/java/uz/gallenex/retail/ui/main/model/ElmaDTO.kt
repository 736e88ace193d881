package uz.gallenex.retail.ui.main.model

import java.io.Serializable
import uz.gallenex.retail.ui.credit.model.MessageContent
import uz.myid.android.sdk.SerializedName

/**
 * The credit system's answer on an application: the decision, the offered products and the
 * client's data.
 */
data class ElmaDTO(
    @SerializedName("MessageContent") val messageContent: MessageContent?
) : Serializable
