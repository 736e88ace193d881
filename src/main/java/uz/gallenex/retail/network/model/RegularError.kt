/*
 * Groups a nullable code, message and two ErrorDetails values, with each field tagged by a
 * SerializedName key equal to its own name.
 */
package uz.gallenex.retail.network.model

import uz.myid.android.sdk.SerializedName

data class RegularError(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("details")
    val details: ErrorDetails?,
    @SerializedName("langs")
    val langs: ErrorDetails?,
    @SerializedName("message")
    val message: String?
)
