package uz.gallenex.retail.ui.auth.liveness.sub

import uz.myid.android.sdk.DA1
import uz.myid.android.sdk.Zj3
import uz.myid.android.sdk.uA1

/**
 * Adapts a Kotlin function to the observer interface; equality and hash rest on the wrapped
 * function, so two wrappers of the same function compare equal.
 */
class FunctionObserver<T>(
    private val function: (T) -> Unit,
) : Zj3<T>, DA1 {
    override fun a(o: T) {
        function(o)
    }

    override fun c(): uA1<*> = function

    override fun equals(other: Any?) = other is Zj3<*>
            && other is DA1 && function == other.c()

    override fun hashCode() = function.hashCode()
}
