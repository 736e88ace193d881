/*
 * Wraps a function as an Observer whose equality and hash code come from the wrapped function, so
 * two adapters around the same function are equal.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(
    private val function: (t: Any?) -> Unit
) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(t : Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equal only to an object that is both an Observer and a FunctionAdapter and whose
        // delegate equals this function. Anything else, including null, is unequal.
        val adapter: Observer<*>? = other as? Observer<*>
        if (adapter != null && other is FunctionAdapter) {
            return this.function == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
