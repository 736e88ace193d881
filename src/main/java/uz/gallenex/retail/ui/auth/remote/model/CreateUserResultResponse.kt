/*
 * Pairs a success flag with the request's CreateUserResult status; neither can be null.
 */
package uz.gallenex.retail.ui.auth.remote.model

import uz.myid.android.sdk.SerializedName

data class CreateUserResultResponse(
        @SerializedName("success") val success: Boolean,
        @SerializedName("requestStatus") val requestStatus: CreateUserResult
)
