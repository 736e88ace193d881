package uz.myid.android.sdk

/**
 * Wraps a function as an Observer; equality is based on the wrapped function, so two adapters over
 * one function are treated as the same observer.
 */
class FunctionObserverAdapter(val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate()

    override fun hashCode(): Int = function.hashCode()

    override fun functionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
