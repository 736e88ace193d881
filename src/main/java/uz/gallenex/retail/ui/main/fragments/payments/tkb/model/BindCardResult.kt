/*
 * An envelope of nullable strings, a Long hubId and a nested BindCardData, reached from
 * BindCardResponse through BindCardModel's result. Every field may be null.
 */
package uz.gallenex.retail.ui.main.fragments.payments.tkb.model

import uz.myid.android.sdk.SerializedName

data class BindCardResult(
    @SerializedName("agentRequestId") val agentRequestId: String?,
    @SerializedName("method") val method: String?,
    @SerializedName("hubId") val hubId: Long?,
    @SerializedName("message") val message: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("data") val data: BindCardData?
)
