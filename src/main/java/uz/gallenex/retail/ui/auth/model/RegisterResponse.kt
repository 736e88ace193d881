package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


/**
 * Registration reply read through its SerializedName keys; only details is nullable, while code,
 * message and success are declared non-null.
 */
data class RegisterResponse(
    @SerializedName("details"  ) val details : ResponseDetails?,
    @SerializedName("code"     ) val code    : Int,
    @SerializedName("message"  ) val message : String,
    @SerializedName("success"  ) val success : Boolean
)
