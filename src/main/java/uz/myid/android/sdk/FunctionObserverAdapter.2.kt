package uz.myid.android.sdk

import androidx.lifecycle.Observer

/**
 * Wraps a function as an Observer so that two observers can be compared by the function they wrap.
 */
internal class FunctionObserverAdapter(private val function: Function1<Any?, *>) : Observer<Any?>, FunctionAdapter2 {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equal when both wrap the same function, so a second adapter built around that function
     * matches the first.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter2) function == (other as FunctionAdapter2).getFunctionDelegate() else false
    }

    /**
     * Hashes the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
