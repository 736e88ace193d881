package uz.myid.android.sdk

import android.util.Log

/**
 * The app's debug log as the screens of this package call it: one tag, a level per call. It is
 * its own [instance] and [composite] (the names some callers reach it by).
 */
object AppLogger {
    private const val TAG = "AppLogger"

    val instance: AppLogger
        get() = this

    val composite: AppLogger
        get() = this

    fun log(message: Any?) {
        Log.d(TAG, message.toString())
    }

    fun debug(message: String?) {
        Log.d(TAG, message.toString())
    }

    fun v(message: String?) {
        Log.v(TAG, message.toString())
    }

    fun logVerbose(message: String?) = v(message)

    fun logInfo(label: String, message: String?) {
        Log.i(TAG, label + message)
    }

    fun error(message: String?) {
        Log.e(TAG, message.toString())
    }

    fun logError(message: String?) = error(message)

    fun logErrorThrowable(error: Throwable) {
        Log.e(TAG, error.message, error)
    }
}
