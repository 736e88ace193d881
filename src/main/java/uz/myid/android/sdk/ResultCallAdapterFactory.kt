/*
 * Lets Retrofit service methods declared as Call<Result<T>> or Deferred<Result<T>> receive their
 * outcome as a Kotlin Result instead of a thrown error. get inspects the return type, pulls the
 * body type out from inside Result and picks an adapter. Any other shape returns null, so Retrofit
 * tries its other factories. Both adapters await the real call on a shared IO coroutine scope.
 * They turn non-2xx responses into HttpError failures and thrown exceptions into Result.failure.
 */
package uz.myid.android.sdk

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.awaitResponse

/**
 * Adapts `Call<Result<T>>` and `Deferred<Result<T>>` return types, so that failures
 * are delivered as [Result.failure] instead of being thrown.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {

    /**
     * One scope is shared by every adapter this factory creates, and nothing here cancels it.
     * Launched calls run until they finish or their own call is cancelled.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        // For Call<Result<Foo>>, callType is Result<Foo> and bodyType is Foo, and Retrofit's
        // converters then parse the body as Foo.
        if (rawType == Call::class.java) {
            val callType =
                getParameterUpperBound(0, returnType as ParameterizedType)
            val resultType = getRawType(callType)
            // A Call of anything other than Result is left to other factories.
            if (resultType != Result::class.java) return null
            val bodyType = getParameterUpperBound(0, callType as ParameterizedType)
            return ResultCallAdapter(coroutineScope, bodyType)
        } else if (rawType == Deferred::class.java) {
            // This branch does the same unwrapping as the Call branch, for Deferred<Result<Foo>>.
            val callType = getParameterUpperBound(0, returnType as ParameterizedType)
            val resultType = getRawType(callType)
            if (resultType != Result::class.java) return null
            val bodyType = getParameterUpperBound(0, callType as ParameterizedType)
            return ResultFlowCallAdapter<Any>(coroutineScope, bodyType)
        }
        return null
    }

    class ResultFlowCallAdapter<T>(
        private val coroutineScope: CoroutineScope,
        private val responseType: Type,
    ) : CallAdapter<T, Deferred<Result<T>>> {
        override fun responseType() = responseType

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<T>): Deferred<Result<T>> {
            val deferred = CompletableDeferred<Result<T>>()
            // Cancelling the returned deferred cancels the underlying call.
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call.cancel()
                }
            }
            // The network call starts as soon as adapt runs, not when the deferred is first
            // awaited.
            coroutineScope.launch {
                try {
                    val response = call.awaitResponse()
                    // A non-2xx response, which has no body, becomes a failure carrying its status.
                    deferred.complete(if (response.isSuccessful) Result.success(response.body() as T) else Result.failure(HttpError(response.message(), response.code(), null)))
                } catch (e: Exception) {
                    // Any thrown Exception, such as an IO or conversion error, completes the
                    // deferred with a failure instead of propagating.
                    deferred.complete(Result.failure(e))
                }
            }
            return deferred
        }
    }

    class ResultCallAdapter(
        private val coroutineScope: CoroutineScope,
        private val responseType: Type,
    ) : CallAdapter<Type, Call<Result<Type>>> {

        override fun responseType(): Type = responseType


        override fun adapt(call: Call<Type>): Call<Result<Type>> {
            // Wraps the raw call so that enqueue delivers Result values.
            return ResultCall(coroutineScope, call)
        }

        class ResultCall<T>(
            private val coroutineScope: CoroutineScope,
            private val proxy: Call<T>,
        ) : Call<Result<T>> {

            /**
             * Also clones the wrapped call, so the copy can be enqueued on its own.
             */
            override fun clone(): Call<Result<T>> {
                return ResultCall(coroutineScope, proxy.clone())
            }

            override fun execute(): Response<Result<T>> {
                // Only asynchronous enqueue is supported, and synchronous execution always throws.
                throw IllegalStateException("Not supported")
            }

            @Suppress("UNCHECKED_CAST")
            override fun enqueue(callback: Callback<Result<T>>) {
                // The callback runs on the IO scope's thread, not on Retrofit's usual callback
                // executor.
                coroutineScope.launch {
                    try {
                        val result = proxy.awaitResponse()
                        // This always reports a successful Retrofit Response and never calls
                        // onFailure. An HTTP error travels inside it as a Result.failure holding
                        // an HttpError.
                        callback.onResponse(this@ResultCall, Response.success(if (result.isSuccessful) Result.success(result.body() as T) else Result.failure(HttpError(result.message(), result.code(), null))),)
                    } catch (t: Exception) {
                        callback.onResponse(this@ResultCall, Response.success(Result.failure(t)),)
                    }
                }
            }

            /**
             * The state queries, cancel, request and timeout all delegate to the wrapped call.
             */
            override fun isExecuted(): Boolean {
                return proxy.isExecuted
            }

            override fun cancel() {
                proxy.cancel()
            }

            override fun isCanceled(): Boolean {
                return proxy.isCanceled
            }

            override fun request(): Request {
                return proxy.request()
            }

            override fun timeout(): Timeout = proxy.timeout()
        }
    }
}
