package uz.gallenex.retail.ui.auth.model

import uz.myid.android.sdk.Jm4

/**
 * Both fields are nullable, so callers must handle a missing status or flag.
 */
data class GetClientRequestStatusResponse(
    @Jm4("requestStatus")
    val requestStatus: String?,
    @Jm4("success")
    val success: Boolean?
)
