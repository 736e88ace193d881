/*
 * Keeps one value per thread. The main thread's value sits in a plain field, and other threads'
 * values sit in a long-keyed map held in an AtomicReference. Readers take the current map without
 * locking. Writers lock, then either overwrite an existing slot or store the map returned by put.
 */
package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicReference

internal class ThreadLocalValue<T> {
    /**
     * Read and written only when the caller's thread id equals the main thread id.
     */
    private var mainThreadValue: T? = null
    private val threadValues = AtomicReference(emptyLongKeyMap)
    private val lock = Any() // Guards modifications in setValue

    public fun getValue(): T? {
        val id = Thread.currentThread().id
        @Suppress("UNCHECKED_CAST")
        return if (id == ThreadInfo.mainThreadId) {
            mainThreadValue
        } else {
            val threadValues = threadValues.get()
            val idx = threadValues.indexOfKey(id)
            // An unknown thread gets null, the same result as a stored null.
            if (idx >= 0) threadValues.values[idx] as T else null
        }
    }

    public fun setValue(value: T?) {
        val id = Thread.currentThread().id
        if (id == ThreadInfo.mainThreadId) {
            mainThreadValue = value
        } else {
            synchronized(lock) {
                // Reading the map again inside the lock keeps a concurrent put from being
                // overwritten with an older map.
                val threadValues = threadValues.get() // Get the latest value within the lock
                val idx = threadValues.indexOfKey(id)
                if (idx >= 0) {
                    threadValues.values[idx] = value
                } else {
                    this.threadValues.set(threadValues.put(id, value))
                }
            }
        }
    }
}
