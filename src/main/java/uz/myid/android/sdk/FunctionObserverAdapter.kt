/*
 * Wraps a one-argument Kotlin function as a LiveData Observer that passes each new value to that
 * function.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(val function: Function1<*, *>) : Observer<Any?>, FunctionAdapter {
    /**
     * Adapters wrapping the same function compare equal, so they count as one observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (function as Function1<Any?, *>).invoke(value)
    }
}
