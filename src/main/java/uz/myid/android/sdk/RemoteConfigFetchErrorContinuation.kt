/*
 * Logs the fetch error string at error level under the SessionConfigFetcher tag.
 */
package uz.myid.android.sdk

import android.util.Log

internal class RemoteConfigFetchErrorContinuation : suspend (String) -> Unit {
    override suspend fun invoke(error: String) {
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: $error")
    }
}
