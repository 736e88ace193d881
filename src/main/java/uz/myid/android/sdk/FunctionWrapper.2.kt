/*
 * Wraps a plain function as an observer. Equality and hash follow the wrapped function, so two
 * wrappers of one function count as the same observer.
 */
package uz.myid.android.sdk

class FunctionWrapper(val function: (Any?) -> Unit) : Observer<Any?>, FunctionHolder {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunction(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        var isEqual = false
        if (other is Observer<*> && other is FunctionHolder) {
            isEqual = function == other.getFunction()
        }
        return isEqual
    }

    override fun hashCode(): Int = function.hashCode()
}
