/*
 * Adapts a Kotlin function to a LiveData Observer. Two wrappers count as equal when they wrap the
 * same function, and hashCode follows the function, so LiveData treats such wrappers as one
 * observer.
 */
package uz.gallenex.retail.ui.auth.liveness.sub

import androidx.lifecycle.Observer as Zj3
import kotlin.jvm.internal.FunctionAdapter as DA1

class FunctionObserver<T>(
    private val function: (T) -> Unit,
) : Zj3<T>, DA1 {
    override fun onChanged(o: T) {
        function(o)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) = other is Zj3<*>
            && other is DA1 && function == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
