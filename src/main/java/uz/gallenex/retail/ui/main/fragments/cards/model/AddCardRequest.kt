package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName


/**
 * Field names in SerializedName are the wire keys; renaming a property keeps the key.
 */
data class AddCardRequest(
    @SerializedName("pan") val pan: String,
    @SerializedName("expiry") val expiry: String,
    @SerializedName("cardName") val cardName: String
)
