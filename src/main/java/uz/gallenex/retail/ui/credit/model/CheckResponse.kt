package uz.gallenex.retail.ui.credit.model

import uz.gallenex.retail.ui.auth.model.ResponseDetails
import uz.myid.android.sdk.Jm4

/**
 * Only details has no default, so every construction must pass it, even as null; data is untyped
 * Any.
 */
data class CheckResponse(
    @Jm4("data")
    val data: Any? = null,

    @Jm4("code")
    val code: Int? = null,

    @Jm4("success")
    val success: Boolean? = null,

    @Jm4("message")
    val message: String? = null,

    @Jm4("details")
    val details: ResponseDetails?
)
