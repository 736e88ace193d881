/*
 * Reads a response body as UTF-8 text, builds a SettingsResponse from it and emits it wrapped by
 * the source. Null, empty, non-JSON or unparsable text leaves the defaults in place: an empty
 * signKey, project number 0 and the current time.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONException
import org.json.JSONObject
import uz.myid.android.sdk.data.response.SettingsResponse

internal class SettingsParseCoroutine(private val emitter: FlowCollector) {

    suspend fun parse(source: OQ1) {
        val responseText = SQ1.a(source, Charsets.UTF_8)
        var settingsResponse = SettingsResponse(
            signKey = "",
            cloudProjectNumber = 0,
            serverTimestamp = System.currentTimeMillis()
        )

        if (responseText != null) {
            try {
                if (responseText.isNotEmpty() && DurationFormatter.isJson(responseText)) {
                    val payload = JSONObject(responseText)
                    // server_timestamp is read in seconds and multiplied by 1000, so 1234 becomes
                    // 1234000; when the key is missing, the current time is divided by 1000 before
                    // scaling, which drops its sub-second part.
                    settingsResponse = SettingsResponse(
                        signKey = payload.optString("sign_key", "") ?: "",
                        cloudProjectNumber = payload.optLong("cloud_project_number", 0L),
                        serverTimestamp = payload.optLong(
                            "server_timestamp",
                            System.currentTimeMillis() / 1000
                        ) * 1000
                    )
                }
            } catch (error: JSONException) {
                // Ignore invalid JSON bodies and emit defaults.
            }
        }

        // Reached on every path, including a caught JSONException, so exactly one value is emitted
        // per parse call.
        emitter.emit(source.wrapResponse(settingsResponse))
    }
}
