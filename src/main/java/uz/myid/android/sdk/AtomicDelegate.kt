/*
 * Backs a read-only delegated property with an AtomicReference seeded by the initial value, so
 * each read of the property returns the reference's current value.
 */
package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicReference
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AtomicDelegate<T>(
    private val onChange: (T) -> Unit,
    initialValue: T,
) : ReadOnlyProperty<Any, T> {
    private val value = AtomicReference(initialValue)

    override operator fun getValue(
        thisRef: Any,
        property: KProperty<*>,
    ): T {
        return value.get()
    }
}
