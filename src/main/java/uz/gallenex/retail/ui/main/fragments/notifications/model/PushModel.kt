/*
 * Wraps the list of push entries read from the content key.
 */
package uz.gallenex.retail.ui.main.fragments.notifications.model

import uz.myid.android.sdk.SerializedName

data class PushModel(
    @SerializedName("content") val content: List<PushObject>
)
