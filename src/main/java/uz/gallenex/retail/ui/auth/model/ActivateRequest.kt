package uz.gallenex.retail.ui.auth.model

import com.google.gson.annotations.SerializedName


/**
 * SerializedName names give the wire keys, so renaming a property is safe but changing an annotation string
 * changes the payload.
 */
data class ActivateRequest(
    @SerializedName("key") val key: String,
    @SerializedName("login") val login: String,
    @SerializedName("deviceToken") val deviceToken: String
)
