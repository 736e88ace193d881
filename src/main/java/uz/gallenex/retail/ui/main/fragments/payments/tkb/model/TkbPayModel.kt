/*
 * Holds a nullable transaction id, success flag and status text. Only sender is non-null, and it
 * leads through PayTkbSender to PayTkbData's formUrl.
 */
package uz.gallenex.retail.ui.main.fragments.payments.tkb.model

import uz.myid.android.sdk.SerializedName

data class TkbPayModel(
    @SerializedName("agentTranId") val agentTranId: String?,
    @SerializedName("success") val success: Boolean?,
    @SerializedName("statusMessage") val statusMessage: String?,
    @SerializedName("sender") val sender: PayTkbSender
)
