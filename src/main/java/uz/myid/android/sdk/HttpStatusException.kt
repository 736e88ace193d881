package uz.myid.android.sdk

import android.content.Context
import uz.gallenex.retail.ui.auth.model.ResponseDetails

/** The error that the server reports with its code and text (ResponseErrorInterceptor raises it). */
typealias HttpStatusException = RestException

/**
 * The server's error as the call's own envelope: not a success, no data, the error's text in
 * every language and its code.
 */
@Suppress("UNCHECKED_CAST")
fun <T> ErrorResponseMapper.toDefaultResponse(e: HttpStatusException): DefaultResponse<T> {
    val message = e.localizedMessage ?: e.message.orEmpty()
    return DefaultResponse(
        details = ResponseDetails(message, message, message),
        data = null as T,
        code = e.code,
        message = e.message,
        success = false,
    )
}

/** Where a failure finds the texts it shows: the mapper's context and its string resources. */
val ErrorResponseMapper.messageProvider: Context
    get() = context
