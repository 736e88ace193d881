/*
 * Holds a Gson-mapped reply with a status code, message and success flag; details may be null.
 */
package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


data class SecretKeyResponse(

    @SerializedName("details")
    val details: ResponseDetails?,

    @SerializedName("code")
    val code: Int,

    @SerializedName("message")
    val message: String,

    @SerializedName("success")
    val success: Boolean,

    )
