package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicReference

/**
 * Reads go through an AtomicReference, so threads see the latest stored value; onChange is not
 * called here.
 */
class AtomicDelegate<T>(
    private val onChange: (T) -> Unit,
    initialValue: T,
) : PropertyDelegate {
    private val value = AtomicReference(initialValue)

    override operator fun getValue(
        thisRef: Any,
        property: ValueCallback,
    ): T {
        return value.get()
    }
}
