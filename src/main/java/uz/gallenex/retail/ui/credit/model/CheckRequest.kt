/*
 * Carries cardPan and expiry strings as JSON, both defaulting to null.
 */
package uz.gallenex.retail.ui.credit.model

import com.google.gson.annotations.SerializedName


data class CheckRequest(
    @SerializedName("cardPan")
    val cardPan:String? = null,

    @SerializedName("expiry")
    val expiry:String? = null
)
