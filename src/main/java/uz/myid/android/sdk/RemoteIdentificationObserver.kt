/*
 * Wraps a RemoteIdentificationResultHandler as a LiveData Observer and passes each changed value
 * to it. equals and hashCode delegate to that handler, so observers built around the same handler
 * compare equal.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Observer as DataObserver
import kotlin.jvm.internal.FunctionAdapter

class RemoteIdentificationObserver(callback: RemoteIdentificationResultHandler) : DataObserver<Any?>,
    FunctionAdapter {
    private val callback: Function1<Any?, Unit> = callback

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun equals(other: Any?): Boolean {
        return if (other is DataObserver<*> && other is FunctionAdapter) {
            callback == other.getFunctionDelegate()
        } else false
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
