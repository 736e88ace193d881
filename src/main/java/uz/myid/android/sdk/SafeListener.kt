/*
 * Passes each value to a settable listener and throws NullPointerException when no listener is
 * set.
 */
package uz.myid.android.sdk

class SafeListener<T> : ValueConsumer<T> {
    @JvmField
    var listener: ValueConsumer<T>? = null

    override fun accept(t: T) {
        listener?.accept(t) ?: throw NullPointerException("Listener is not set.")
    }
}
