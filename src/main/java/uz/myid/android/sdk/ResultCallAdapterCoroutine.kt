package uz.myid.android.sdk

import retrofit2.Call
import retrofit2.awaitResponse

suspend fun <R : Any> Call<R>.ResultCallAdapterCoroutine(deferred: ValueSink<Result<R?>>) {
    try {
        // A response with no body emits success(null); a failed tryEmit drops the result without
        // any error.
        deferred.tryEmit(Result.success(awaitResponse().body()))
    } catch (e: Exception) {
        // Any exception, including a failed HTTP call, becomes a failure result instead of being
        // rethrown.
        deferred.tryEmit(Result.failure(e))
    }
}
