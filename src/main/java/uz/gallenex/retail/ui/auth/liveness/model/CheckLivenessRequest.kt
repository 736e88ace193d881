package uz.gallenex.retail.ui.auth.liveness.model

import com.google.gson.annotations.SerializedName


/**
 * The strings passed to SerializedName match the property names, secret and base64.
 */
data class CheckLivenessRequest(
    @SerializedName("secret")val secret :String,
    @SerializedName("base64")val base64 :String
)
