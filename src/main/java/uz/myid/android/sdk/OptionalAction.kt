/*
 * Runs the wrapped action when present; a null action does nothing.
 */
package uz.myid.android.sdk

class OptionalAction(private val action: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
