/*
 * Handles a Throwable by kind: 0 runs target as a function and returns Unit, and any other kind
 * builds a new Throwable through the target constructor.
 */
package uz.myid.android.sdk

import java.lang.reflect.Constructor

class ThrowableHandler(val target: Any, val kind: Int) : (Throwable) -> Any? {
    override fun invoke(error: Throwable): Any? {
        when (kind) {
            0 -> {
                (target as () -> Any?).invoke()
                return Unit
            }
            else ->
                return (target as Constructor<*>)
                    .newInstance(error.message, error) as Throwable
        }
    }
}
