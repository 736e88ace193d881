/*
 * Adapts a Kotlin function into a LiveData observer that forwards each value to it. Equality and
 * hashing follow the wrapped function, so two observers around one function match.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(o: Any?): Boolean {
        // Any Observer that also exposes a function delegate can match, not only this class.
        return if (o is Observer<*> && o is FunctionAdapter) {
            function == (o as FunctionAdapter).getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
