/*
 * Holds a JSON result with a code, a verified flag and a hash; every field defaults to null.
 */
package uz.gallenex.retail.ui.credit.model

import com.google.gson.annotations.SerializedName


data class CheckAddCardOTP(
    @SerializedName("code")
    val code: String? = null,

    @SerializedName("verified")
    val verified: Boolean? = null,

    @SerializedName("hash")
    val hash: String? = null,
)
