/*
 * Lazy holder that runs its initializer on the first read and publishes the result with a
 * compare-and-set on field b. It takes no lock, so racing threads may each run the initializer,
 * but only the first successful store is kept and every reader returns it. Serialization replaces
 * the object with a SerializedLazyValue holding the computed value.
 */
package uz.myid.android.sdk

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class SynchronizedLazy<T> : Lazy<T>, Serializable {
    /**
     * Cleared after a successful store, so the lambda and anything it captures can be released.
     */
    @Volatile
    private var initializer: (() -> T)? = null

    // Accessed by name through VALUE_UPDATER
    @JvmField
    @Volatile
    var b: Any? = null

    constructor(initializer: () -> T) {
        b = UninitializedValue
        this.initializer = initializer
    }

    override val value: T
        get() {
            // Fast path: once b holds a value, no initializer runs.
            val _v1 = b
            if (_v1 !== UninitializedValue) {
                return _v1 as T
            }
            // This is null if another thread has already stored a value; in that case b is read
            // directly at the end.
            var tmp_v1: (() -> T)? = this.initializer
            if (tmp_v1 != null) {
                val newValue = tmp_v1.invoke()
                // The CAS is retried only while b is still uninitialized. Once another thread has
                // stored a value, this thread's newValue is discarded and the stored value is
                // returned.
                do {
                    if (VALUE_UPDATER.compareAndSet(this, UninitializedValue, newValue)) {
                        this.initializer = null
                        return newValue
                    }
                } while (VALUE_UPDATER.get(this) === UninitializedValue)
            }
            return b as T
        }

    override fun isInitialized(): Boolean {
        return b !== UninitializedValue
    }

    override fun toString(): String {
        return if (isInitialized()) value.toString() else "Lazy value not initialized yet."
    }

    /**
     * Reading value here forces initialization, so serializing an unread instance runs the
     * initializer.
     */
    private fun writeReplace(): Any {
        return SerializedLazyValue(value)
    }

    companion object {
        /**
         * The updater finds field b by name and requires it to be a volatile reference field;
         * renaming or retyping b breaks it.
         */
        @JvmField
        val VALUE_UPDATER: AtomicReferenceFieldUpdater<SynchronizedLazy<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                SynchronizedLazy::class.java,
                Any::class.java,
                "b"
            )
    }
}
