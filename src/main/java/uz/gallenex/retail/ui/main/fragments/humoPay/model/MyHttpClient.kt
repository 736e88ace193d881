/*
 * Adapts the card-payment SDK's HTTP interface to OkHttp. Each call builds a request against the
 * current base address, runs it, and turns the reply into the SDK's status-and-bytes response. The
 * blocking and the callback variants share one request builder and one converter, so both treat
 * headers, bodies and errors alike. Network I/O failures come out as HTTPException with reason
 * Unknown: thrown by the blocking call, or passed to the callback.
 */
package uz.gallenex.retail.ui.main.fragments.humoPay.model

import android.content.Context
import android.content.SharedPreferences
import com.quatalin.hce.http.HTTPCallback
import com.quatalin.hce.http.HTTPClient
import com.quatalin.hce.http.HTTPException
import com.quatalin.hce.http.HTTPResponse
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import uz.anormobile.retail.R

/**
 * The app's HTTP client for the card-payment SDK: sends its calls to the remote management server,
 * whose address is the "hce_server_url" preference, else the hce_server_url resource.
 */
class MyHttpClient(val context: Context, val preferences: SharedPreferences) : HTTPClient {

    private val client = OkHttpClient()

    /**
     * Read on each request, so a changed preference takes effect on the next call without
     * rebuilding the client.
     */
    val baseUrl: String
        get() = preferences.getString(SERVER_URL_KEY, null) ?: context.getString(R.string.hce_server_url)

    private fun request(method: String, url: String, headers: Map<String, String>?, content: ByteArray?): Request {
        // The base's trailing slashes are trimmed before the path is appended. For example, a base
        // ending in "/" plus the path "/x" joins with a single slash.
        val builder = Request.Builder().url(baseUrl.trimEnd('/') + url)
        headers?.forEach { (name, value) -> builder.header(name, value) }
        // The body's media type comes from the Content-Type header. If that header is absent or
        // can't be parsed, the body is sent without a type.
        val type = headers?.get("Content-Type")?.toMediaTypeOrNull()
        // GET carries no body; every other method sends the content, empty when there is none.
        builder.method(method, if (method == "GET") null else (content ?: ByteArray(0)).toRequestBody(type))
        return builder.build()
    }

    /**
     * use closes the response even when reading the body fails; a missing body becomes an empty
     * array.
     */
    private fun toResponse(response: Response): HTTPResponse =
        response.use { HTTPResponse(it.code, it.body?.bytes() ?: ByteArray(0)) }

    @Deprecated("Blocks the calling thread")
    override fun call(method: String, url: String, headers: Map<String, String>?, content: ByteArray?): HTTPResponse {
        try {
            return toResponse(client.newCall(request(method, url, headers, content)).execute())
        } catch (e: IOException) {
            throw HTTPException(HTTPException.Reason.Unknown, e.message)
        }
    }

    override fun call(method: String, url: String, headers: Map<String, String>?, content: ByteArray?, callback: HTTPCallback) {
        client.newCall(request(method, url, headers, content)).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(HTTPException(HTTPException.Reason.Unknown, e.message))
            }

            override fun onResponse(call: Call, response: Response) {
                // Reading the body can fail after the headers have arrived. That failure goes to
                // onFailure and onResponse is skipped, so the callback is told only once.
                val result = try {
                    toResponse(response)
                } catch (e: IOException) {
                    callback.onFailure(HTTPException(HTTPException.Reason.Unknown, e.message))
                    return
                }
                callback.onResponse(result)
            }
        })
    }

    companion object {
        const val SERVER_URL_KEY = "hce_server_url"
    }
}
