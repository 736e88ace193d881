/*
 * Wraps a lambda as a lifecycle Observer. Equality and hash follow the wrapped function, so two
 * wrappers around the same lambda compare equal.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Observer

class LambdaObserver<T>(@JvmField val function: (T) -> Unit) :
    Observer<T>, FunctionHolder {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunction(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Matches only objects that are both an Observer and a FunctionHolder and hold an equal
        // function.
        return (other is Observer<*> && other is FunctionHolder) && function == (other as FunctionHolder).getFunction()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
