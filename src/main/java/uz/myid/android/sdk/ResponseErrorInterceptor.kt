/*
 * Checks each HTTP response for an error and throws rather than returning it. intercept runs
 * throwIfError only for JSON or body-less responses and then maps any failure to the app's
 * exception types. throwIfError signals session expiry on 401 and parses the body looking for an
 * error envelope. It builds RestException or HttpError from that envelope, or HttpError from a 4xx
 * or 5xx status alone.
 */
package uz.myid.android.sdk

import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Interceptor
import okhttp3.Response
import uz.gallenex.core.network.model.localized.LocalizedResourceResponse

/** Inspects every HTTP response and converts error bodies into [RestException] / [HttpError]. */
class ResponseErrorInterceptor(
    private val authSessionController: AuthSessionController,
    private val json: Json,
) : NetworkInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val response = chain.proceed(chain.request())
            val contentType = response.body?.mediaType()?.value
            // For example, "application/json; charset=utf-8" matches, while "text/html" does not,
            // so responses that are not JSON pass through unchecked.
            if (contentType == null || JSON_MEDIA_TYPE_REGEX.containsMatchIn(contentType)) {
                throwIfError(response)
            }
            response
        } catch (error: Exception) {
            // BaseHttpException and any RuntimeException are rethrown unchanged.
            // UnknownHostException becomes NetworkException, and any other exception is wrapped in
            // BaseHttpException.
            throw when (error) {
                is BaseHttpException -> error
                is RuntimeException -> error
                is UnknownHostException -> NetworkException(error)
                else -> BaseHttpException(error)
            }
        }
    }

    fun throwIfError(response: Response) {
        val statusCode = response.code
        // This fires on every 401, before the body is read and whatever the body contains.
        if (statusCode == 401) {
            authSessionController.onSessionExpired()
        }

        // A missing body or invalid JSON yields null here instead of failing, which leaves only
        // the status code to decide.
        val bodyString = runCatching { response.bodyOrThrow() }.getOrNull()?.string()
        val root = bodyString?.let {
            runCatching { json.parseToJsonElement(it) }.getOrNull()
        }

        val obj = root as? JsonObject
        // An object counts as an error envelope if success is false, or, when there is no success
        // key, if the message's JSON text contains "error". It must also have details or message.
        // For example, {"success":false,"details":{}} qualifies, but
        // {"success":true,"message":"x"} does not.
        val envelope = obj?.takeIf { o ->
            val looksLikeAppError = when {
                o.containsKey("success") ->
                    o["success"]?.jsonPrimitive?.booleanOrNull == false
                o.containsKey("message") ->
                    o["message"]?.jsonPrimitive.toString().contains("error")
                else -> false
            }
            looksLikeAppError && (o.containsKey("details") || o.containsKey("message"))
        }

        val throwable: Throwable? = if (envelope == null) {
            if (statusCode >= 400) {
                HttpError(message = response.message, httpCode = statusCode, errorCode = null)
            } else {
                null
            }
        } else {
            val appCode = envelope["code"]?.jsonPrimitive?.intOrNull
            val details = envelope["details"]
            // A missing contextual serializer throws SerializationException, which extends
            // IllegalArgumentException, so intercept rethrows it as is. A failed decode falls back
            // to the envelope's message text.
            val localizedMessage = details
                ?.let { element ->
                    val serializer = json.serializersModule.getContextual(LocalizedResourceResponse::class)
                        ?: throw SerializationException(
                            StateFactory.notFoundMessage(LocalizedResourceResponse::class),
                        )
                    runCatching { json.decodeFromJsonElement(serializer, element) }.getOrNull()?.toString()
                }
            val message = localizedMessage ?: envelope["message"]?.jsonPrimitive?.contentOrNull
            // An envelope on a 2xx response still throws, as RestException. On any other status it
            // becomes HttpError carrying both the HTTP code and the app code.
            if (response.isSuccessful) {
                RestException(
                    message = message,
                    localizedText = localizedMessage,
                    code = appCode,
                )
            } else {
                HttpError(
                    message = message,
                    httpCode = statusCode,
                    errorCode = appCode,
                )
            }
        }

        throwable?.let { throw it }
    }

    private companion object {
        val JSON_MEDIA_TYPE_REGEX = Regex(".*application.*/.*json.*")
    }
}
