package uz.gallenex.retail.ui.main.model

import java.io.Serializable
import uz.myid.android.sdk.SerializedName

/**
 * The text shown with an application's status; timer is how long, in milliseconds, the offer
 * stays open.
 */
data class Message(
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("timer") val timer: Long?,
    @SerializedName("phone") val phone: String? = null
) : Serializable
