/*
 * Request body carrying a full or masked card number, which may be null.
 */
package uz.gallenex.retail.ui.main.fragments.humoPay.model

import uz.myid.android.sdk.SerializedName

data class GetHumoTokensRequest(
    @SerializedName("panOrMaskedPan")
    val panOrMaskedPan: String?
)
