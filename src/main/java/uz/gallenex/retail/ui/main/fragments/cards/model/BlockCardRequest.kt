package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName


/**
 * SerializedName names fix the serialized keys for card, stopCause and stopDesc.
 */
data class BlockCardRequest(
    @SerializedName("card") val card: String,
    @SerializedName("stopCause") val stopCause: String,
    @SerializedName("stopDesc") val stopDesc: String
)
