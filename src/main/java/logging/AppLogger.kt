package logging

import android.util.Log

/**
 * The app's debug log.
 */
object AppLogger {
    fun log(message: Any?) {
        Log.d("AppLogger", message.toString())
    }
}
