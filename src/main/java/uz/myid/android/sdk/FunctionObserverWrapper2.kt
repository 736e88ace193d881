package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper2(private val function: Function1<Any?, Any?>) : Zj3<Any?>,
    FunctionAdapter {

    /**
     * Forwards each observed value to the wrapped function.
     */
    override fun a(t: Any?) {
        function.invoke(t)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Two wrappers are equal when they wrap the same function, so removing an observer with a
     * fresh wrapper around the same lambda still matches; hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Zj3<*>) && other is FunctionAdapter && this.function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
