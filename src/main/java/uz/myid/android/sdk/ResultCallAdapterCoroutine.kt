package uz.myid.android.sdk

import retrofit2.Call
import retrofit2.awaitResponse

suspend fun <R : Any> Call<R>.ResultCallAdapterCoroutine(deferred: ValueSink<Result<R?>>) {
    try {
        // A successful response with no body emits success(null), a non-2xx one a failure with its
        // status; a failed tryEmit drops the result without any error.
        deferred.tryEmit(awaitResponse().let { if (it.isSuccessful) Result.success(it.body()) else Result.failure(HttpError(it.message(), it.code(), null)) })
    } catch (e: Exception) {
        // Any exception, including a failed HTTP call, becomes a failure result instead of being
        // rethrown.
        deferred.tryEmit(Result.failure(e))
    }
}
