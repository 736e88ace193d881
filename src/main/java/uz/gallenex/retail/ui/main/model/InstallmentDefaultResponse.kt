package uz.gallenex.retail.ui.main.model

import uz.gallenex.retail.ui.auth.model.ResponseDetails
import uz.myid.android.sdk.Jm4

/**
 * Generic envelope: data is null on failure, so check success and timeout before reading it;
 * error, message and code carry the reason.
 */
class InstallmentDefaultResponse<T>(
    @Jm4("details") val details: ResponseDetails?,
    @Jm4("data") val data: T?,
    @Jm4("code") val code: Int?,
    @Jm4("message") val message: String?,
    @Jm4("success") val success: Boolean,
    @Jm4("error") val error: String?,
    @Jm4("timeout") val timeout: Boolean,
)
