/*
 * Gson-parsed reply with a success flag, a numeric code, a message and optional details; Gson does
 * not enforce Kotlin nullability, so message can still be null.
 */
package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


data class CheckNumberResponse (
    @SerializedName("details") val details: String?,
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String,
    @SerializedName("success") val success: Boolean
)
