package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


/**
 * Request body; each field is serialized under the key named in its SerializedName annotation.
 */
data class SecretKeyRequest(

    @SerializedName("secretKey")
    val secretKey: String,

    @SerializedName("login")
    val login: String,

    @SerializedName("deviceToken")
    val deviceToken: String,

    )
