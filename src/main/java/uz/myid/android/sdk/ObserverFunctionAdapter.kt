/*
 * Wraps a one-argument function as a Zj3 and forwards each value through an unchecked cast.
 * Equality and hash follow the wrapped function, so two adapters around one function compare
 * equal.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function1

internal class ObserverFunctionAdapter(val function: Function1<*, Unit>) : Zj3<Any?>, FunctionAdapter2 {

    override fun a(value: Any?) = (function as Function1<Any?, Unit>).invoke(value)

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean = when {
        other !is Zj3<*> -> false
        other !is FunctionAdapter2 -> false
        else -> function == other.functionDelegate
    }

    override fun hashCode(): Int = function.hashCode()
}
