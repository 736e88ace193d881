/*
 * Pairs a hash with an otp string, which Gson serializes under those keys.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import com.google.gson.annotations.SerializedName


data class CheckCardOTP(
    @SerializedName("hash")
    val hash: String,
    @SerializedName("otp")
    val otp: String
)
