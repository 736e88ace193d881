/*
 * Token lookup result: the real card number, its token and an optional cardholder id.
 */
package uz.gallenex.retail.ui.main.fragments.humoPay.model

import uz.myid.android.sdk.SerializedName

data class GetTokensResponse(
    @SerializedName("realPan")
    val realPan: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("cardHolderId")
    val cardHolderId: String?
)
