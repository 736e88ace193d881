/*
 * Token lookup request carrying one nullable full or masked card number.
 */
package uz.gallenex.retail.ui.main.fragments.humoPay.model

import uz.myid.android.sdk.SerializedName

data class GetTokensRequest(
    @SerializedName("panOrMaskedPan")
    val panOrMaskedPan: String?
)
