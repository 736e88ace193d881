package uz.myid.android.sdk

import androidx.lifecycle.Observer

/**
 * Observer whose equality and hash follow the wrapped function, so two wrappers of the same
 * function count as the same observer.
 */
class FunctionObserver<T>(
    private val function: (T?) -> Unit,
) : Observer<T>, FunctionAdapter2<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunction(): Function<*> = function

    /**
     * Equal to any Observer that is also a FunctionAdapter2 with an equal function, regardless of
     * concrete class.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter2<*>
            && function == other.getFunction())
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
