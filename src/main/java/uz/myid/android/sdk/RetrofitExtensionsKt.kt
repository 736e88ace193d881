/*
 * Coroutine helpers for Retrofit calls and for throwing an exception after a dispatch.
 */
package uz.myid.android.sdk

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlinx.coroutines.cancel

suspend fun <T> awaitResponse(call: Call<T?>): Response<T?> {
    // Any HTTP response, including error status codes, resumes with the Response; only transport
    // failures reach onFailure and throw.
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            // Cancelling the waiting coroutine also cancels the network call.
            call.cancel()
        }
        call.enqueue(object : Callback<T?> {
            override fun onResponse(call: Call<T?>, response: Response<T?>) {
                continuation.resume(response)
            }

            override fun onFailure(call: Call<T?>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

// Throws the exception only after the coroutine has suspended and been resumed through a dispatcher.
suspend fun suspendAndThrow(exception: Exception): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(exception)
        })
        // Returning COROUTINE_SUSPENDED makes the caller suspend, so the exception never surfaces
        // synchronously.
        COROUTINE_SUSPENDED
    }
}
