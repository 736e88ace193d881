/*
 * Adapts a ChangeCallback to ValueObserver by passing each accepted value to it. Equality and hash
 * follow the wrapped function, so two wrappers around one callback compare equal.
 */
package uz.myid.android.sdk

class FunctionWrapper(function: ChangeCallback) : ValueObserver,
    FunctionDelegateHolder {
    val function: Function1<Any?, *> = function

    override fun accept(value: Any?) {
        function.invoke(value)
    }

    override fun functionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other is ValueObserver && other is FunctionDelegateHolder) {
            val delegate = other.functionDelegate()
            return (this.function == delegate)
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
