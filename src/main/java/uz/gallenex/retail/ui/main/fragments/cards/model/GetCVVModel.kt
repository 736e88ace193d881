/*
 * Holds a nullable CVV and PAN beside an expiry date typed as non-null.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.SerializedName

data class GetCVVModel(
    @SerializedName("cardCvv")
    val cardCvv: String?,
    @SerializedName("pan")
    val pan: String?,
    @SerializedName("expiryDate")
    val expiryDate: String
)
