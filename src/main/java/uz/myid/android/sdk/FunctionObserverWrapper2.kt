/*
 * Wraps a one-argument function as a LiveData observer whose equality and hash follow the wrapped
 * function, so two wrappers of one function compare equal.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper2(private val function: Function1<*, *>) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(t: Any?) {
        // Unchecked: a value of the wrong type is only caught when the function receives it.
        @Suppress("UNCHECKED_CAST")
        (function as Function1<Any?, *>).invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) && other is FunctionAdapter && this.function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
