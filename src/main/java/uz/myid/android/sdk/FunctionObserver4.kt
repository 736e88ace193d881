/*
 * Adapts a Kotlin lambda to a LiveData Observer. Equality and hash code follow the wrapped
 * function, so two wrappers around the same lambda compare equal.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any Observer that is also a FunctionAdapter compares by its delegate.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*>
            && other is FunctionAdapter
        ) return function == other.getFunctionDelegate()

        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
