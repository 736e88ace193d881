/*
 * Serializes GraphRequest key/value pairs into key=value strings appended to the given list,
 * URL-encoding each value as UTF-8.
 */
package uz.myid.android.sdk

import com.facebook.GraphRequest
import java.io.IOException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Locale

internal class UrlEncodedParams(private val params: ArrayList<String>) : GraphRequest.KeyValueSerializer {

    @Throws(IOException::class)
    override fun writeString(key: String, value: String) {
        // Only the value is encoded: writeString("q", "a b&c") adds q=a+b%26c; Locale.US fixes the
        // formatting locale.
        params.add(
            String.format(
                Locale.US,
                "%s=%s",
                key,
                URLEncoder.encode(value, ENCODING_TYPE)
            )
        )
    }

    companion object {
        private const val ENCODING_TYPE = "UTF-8"
    }
}
