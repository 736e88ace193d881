package uz.myid.android.sdk

internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun accept(it: T) {
        function.invoke(it)
    }

    /**
     * The wrapped function is exposed so equality can compare it.
     */
    override fun getFunctionClass() = function

    /**
     * Two observers are equal when they wrap the same function, so removing by a new wrapper still
     * matches.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*>
            && other is FunctionAdapter
        ) return function == other.getFunctionClass()

        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
