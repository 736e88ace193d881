package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


/**
 * Registration body that nests User and Device under the JSON keys "user" and "device".
 */
data class RegisterRequest(
    @SerializedName("user"  ) val user   : User,
    @SerializedName("device") val device : Device,
)
