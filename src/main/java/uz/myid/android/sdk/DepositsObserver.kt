/*
 * Adapts a plain callback into a LiveData Observer that forwards each value. Equality and hash
 * follow the wrapped callback, so two adapters around the same function compare equal.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Observer as DataObserver
import kotlin.jvm.internal.FunctionAdapter

class DepositsObserver(private val callback: Function1<Any?, Unit>) : DataObserver<Any?>, FunctionAdapter {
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
