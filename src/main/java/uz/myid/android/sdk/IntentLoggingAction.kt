/*
 * Logs the wrapped event's text as a wtf entry tagged INTENT.
 */
package uz.myid.android.sdk

import android.util.Log

internal class IntentLoggingAction(
    private val intent: ScreenEvent,
) {
    fun log() {
        Log.wtf("INTENT", "$intent")
    }
}
