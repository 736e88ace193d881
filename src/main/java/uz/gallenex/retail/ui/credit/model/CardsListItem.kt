/*
 * Holds one card's pan and expiry, both mutable and null by default.
 */
package uz.gallenex.retail.ui.credit.model

import com.google.gson.annotations.SerializedName


data class CardsListItem(
    @SerializedName("pan")
    var pan: String? = null,
    @SerializedName("expiry")
    var expiry: String? = null
)
