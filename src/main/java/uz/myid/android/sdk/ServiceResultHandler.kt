/*
 * Handles the reply message for a FacebookServiceConnection: a message whose what matches
 * expectedWhat has its data bundle passed to handleResult, or null if the bundle holds an error
 * type, and the connection is then unbound. Other messages are ignored, and any throwable goes to
 * DateKt.report instead of propagating.
 */
package uz.myid.android.sdk

import android.os.Handler
import android.os.Message

class ServiceResultHandler(val connection: FacebookServiceConnection) : Handler() {

    override fun handleMessage(message: Message) {
        // Nothing is handled once DateKt.isReported is true for this handler.
        if (DateKt.isReported(this)) {
            return
        }
        try {
            if (DateKt.isReported(this)) {
                return
            }
            try {
                if (message.what == connection.expectedWhat) {
                    val data = message.data
                    if (data.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                        connection.handleResult(null)
                    } else {
                        connection.handleResult(data)
                    }
                    try {
                        connection.context.unbindService(connection)
                    } catch (ignored: IllegalArgumentException) {
                        // the service may already be unbound
                    }
                }
            } catch (e: Throwable) {
                DateKt.report(this, e)
            }
        } catch (e: Throwable) {
            DateKt.report(this, e)
        }
    }
}
