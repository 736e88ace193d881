/*
 * Downloads a JSON object from a URL and stores the string under the key kid in a shared
 * reference. It then signals a thread waiting on the given lock's condition. Errors are logged,
 * leaving result unchanged. The signal sits in finally, so the waiter is woken after both success
 * and failure.
 */
package uz.myid.android.sdk

import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import org.json.JSONObject

class OpenIdKeyFetcher(
    private val openIdKeyUrl: URL,
    private val result: MutableRef<String?>,
    private val kid: String,
    private val lock: ReentrantLock,
    private val condition: Condition,
) : Runnable {
    override fun run() {
        val urlConnection = openIdKeyUrl.openConnection() as HttpURLConnection
        try {
            val openIdProviderInputStream = urlConnection.getInputStream()
            val json: String = BufferedReader(InputStreamReader(openIdProviderInputStream, Charsets.UTF_8)).readText()
            openIdProviderInputStream.close()

            val jsonObject = JSONObject(json)
            // optString gives an empty string when kid is absent, so result is then set to ""
            // rather than null.
            result.value = jsonObject.optString(kid)
        } catch (ex: Exception) {
            // The NullChecks class name is used as the log tag.
            Log.d(
                NullChecks::class.java.getName(),
                ex.message ?: "Error getting public key"
            )
        } finally {
            urlConnection.disconnect()
            // wake the thread waiting for the key
            lock.lock()
            try {
                // signal wakes one waiter; it is called while holding the lock, as Condition
                // requires.
                condition.signal()
            } finally {
                lock.unlock()
            }
        }
    }
}
