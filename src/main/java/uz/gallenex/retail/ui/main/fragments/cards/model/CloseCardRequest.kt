/*
 * Bundles eight non-null strings for one close-card request, each with a SerializedName key.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.SerializedName

/**
 * Only maskedPan differs from its key, maskPan; every other key repeats its property name.
 */
data class CloseCardRequest(
    @SerializedName("maskPan")
    val maskedPan: String,
    @SerializedName("expDate")
    val expDate: String,
    @SerializedName("transId")
    val transId: String,
    @SerializedName("number")
    val number: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("surname")
    val surname: String,
    @SerializedName("pantronomic")
    val pantronomic: String,
    @SerializedName("method")
    val method: String
)
