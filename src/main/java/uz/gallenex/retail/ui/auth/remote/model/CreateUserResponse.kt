/*
 * A success flag and its message text; neither field is nullable.
 */
package uz.gallenex.retail.ui.auth.remote.model

import uz.myid.android.sdk.SerializedName

data class CreateUserResponse(
    @SerializedName("message") val message: String,
    @SerializedName("success") val success: Boolean
)
