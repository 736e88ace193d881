/*
 * Carries an IdentificationStatus that is declared non-null, plus a success flag that may be null.
 */
package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.SerializedName

data class RemoteRequestStatusResponse(
    @SerializedName("requestStatus")
    val requestStatus: IdentificationStatus,
    @SerializedName("success")
    val success: Boolean?
)
