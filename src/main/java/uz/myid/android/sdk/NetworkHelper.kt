/*
 * Turns Retrofit calls into ApiResult values. In handle, an unsuccessful HTTP status or a null
 * body becomes ApiFailure with the HTTP code and message. A BaseResponse body is unwrapped to its
 * data, a raw ResponseBody is judged by its JSON, and any other body is wrapped as success.
 * executeWithBaseResponse takes only BaseResponse bodies and treats any non-null data as success.
 * In both methods coroutine cancellation propagates, while other exceptions are mapped through
 * toApiResult.
 */
package uz.myid.android.sdk

import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import uz.gallenex.legacy.core.model.ApiException
import uz.gallenex.legacy.core.model.ApiFailure
import uz.gallenex.legacy.core.model.ApiResult
import uz.gallenex.legacy.core.model.ApiSuccess
import uz.gallenex.legacy.core.model.response.BaseResponse

abstract class NetworkHelper {
    suspend fun <T> handle(function: suspend () -> Response<T>): ApiResult<T> {
        try {
            val response = function.invoke()
            val rawResponse = response.rawResponse
            val body = response.body
            return if (!rawResponse.isSuccessful || body == null) {
                ApiFailure(rawResponse.code, rawResponse.message)
            } else if (body is BaseResponse<*>) {
                val data = body.data
                if (body.success && data != null) {
                    // The data is cast to T without a check, so a mismatch surfaces only where the
                    // caller uses it.
                    ApiSuccess(data as T)
                } else {
                    // When the body omits a code, -1 stands in as the failure code.
                    ApiFailure(body.code ?: -1, body.message)
                }
            } else if (body is okhttp3.ResponseBody) {
                // A raw body counts as success only when its JSON reports success and carries data
                val json = body.string()
                // Malformed JSON or a wrongly typed field throws JSONException, which the catch
                // below maps to ApiException.
                val baseModel = JSONObject(json)
                // Missing keys fall back to success false, code -1 and message "".
                val success = if (baseModel.has("success")) baseModel.getBoolean("success") else false
                val code = if (baseModel.has("code")) baseModel.getInt("code") else -1
                val message = if (baseModel.has("message")) baseModel.getString("message") else ""
                // Only the presence of "data" is tested. For example, {"success":true,"data":null}
                // succeeds, while {"success":true} fails with code -1 and an empty message.
                val jbaseResponse = baseModel.run {
                    if (has("data")) body
                    else null
                }
                if (success && jbaseResponse !== null)
                    // A fresh copy of the raw body is returned, not its "data" field.
                    ApiSuccess(json.toResponseBody(body.contentType()) as T)
                else
                    ApiFailure(code, message)
            } else ApiSuccess(body)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not turned into an ApiResult; the
            // java.util.concurrent type is the one coroutines cancel with on the JVM.
            throw e
        } catch (e: Exception) {
            return e.toApiResult()
        }
    }

    suspend fun <T> executeWithBaseResponse(function: suspend () -> Response<BaseResponse<T>>): ApiResult<T> {
        // Logs one info line per call before the request runs.
        Logger.composite.logInfo("Network helper")
        try {
            // A when with only an else branch simply binds the response.
            when (val response = function.invoke()) {
                else -> {
                    val rawResponse = response.rawResponse
                    val body = response.body
                    return if (!rawResponse.isSuccessful || body == null) {
                        ApiFailure(rawResponse.code, rawResponse.message)
                    } else {
                        val data = body.data
                        // The body's success flag is not read here; non-null data alone means
                        // success.
                        if (data != null) {
                            ApiSuccess(data)
                        } else {
                            ApiFailure(body.code ?: -1, body.message)
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return e.toApiResult()
        }
    }
}

/**
 * HttpException keeps its HTTP code and message. A DNS failure becomes a generic "Connection
 * error" throwable, and anything else is wrapped unchanged.
 */
fun Exception.toApiResult(): ApiResult<Nothing> = when (this) {
    is HttpException -> ApiFailure(this.code(), this.message)
    is UnknownHostException -> ApiException(Throwable("Connection error"))
    else -> ApiException(this)
}
