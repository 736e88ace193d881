package uz.myid.android.sdk

import android.os.Handler
import android.view.inputmethod.InputConnection

/**
 * A variant of [InputConnectionWrapperBase] that forwards the calls added in API 24
 * to the wrapped connection while it is still set.
 */
internal open class SafeInputConnectionWrapper(
    conn: InputConnection,
    cx: WeakListenerRemover,
) : InputConnectionWrapperBase(conn, cx) {

    final override fun closeInputConnection(ic: InputConnection) {
        // The connection passed in is closed directly, not the wrapped delegate.
        ic.closeConnection()
    }

    final override fun getHandler(): Handler? {
        return delegate?.handler
    }

    final override fun deleteSurroundingTextInCodePoints(
        beforeLength: Int,
        afterLength: Int,
    ): Boolean {
        // Once the delegate is cleared this reports false, so the call is treated as not handled.
        return delegate?.deleteSurroundingTextInCodePoints(
            beforeLength,
            afterLength,
        ) ?: false
    }
}
