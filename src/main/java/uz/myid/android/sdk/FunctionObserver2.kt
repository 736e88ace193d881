/*
 * Adapts a one-argument function into an Observer and passes each changed value to it. Equality
 * and hash follow the wrapped function, so two adapters around the same function compare equal.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver2(val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) = function(value)

    override fun equals(other: Any?): Boolean {
        return when {
            other !is Observer<*> -> false
            other is FunctionAdapter -> function == other.getFunctionDelegate()
            else -> false
        }
    }

    override fun hashCode(): Int = function.hashCode()
}
