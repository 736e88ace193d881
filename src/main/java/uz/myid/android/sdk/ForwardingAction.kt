/*
 * Runs one of two actions on invoke, chosen by opcode, using the two stored values as callbacks or
 * as a view host and runnable.
 */
package uz.myid.android.sdk

internal class ForwardingAction(
    private val opcode: Int,
    private val first: Any?,
    private val second: Any?) : Function1<Any?, Unit> {

    override fun invoke(receiver: Any?) {
        when (opcode) {
            // The first callback is optional and runs before the second, which must be present.
            0 -> {
                (first as Function1<Any?, Unit>?)?.invoke(receiver)
                (second as Function1<Any?, Unit>).invoke(receiver)
            }
            else -> {
                // first holds the view host, second the pending runnable
                (first as ViewHost).view.removeCallbacks(second as Runnable)
            }
        }
    }
}
