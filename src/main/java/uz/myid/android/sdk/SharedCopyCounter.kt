/*
 * Counts shared holders in the volatile field b, changed atomically through a field updater.
 * Acquiring increments it, and releasing decrements it.
 */
package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class SharedCopyCounter : AbstractValueDecoder() {

    companion object {
        @JvmField
        val PERMITS_UPDATER: AtomicIntegerFieldUpdater<SharedCopyCounter> =
            AtomicIntegerFieldUpdater.newUpdater(SharedCopyCounter::class.java, "b")
    }

    // Shared copies count; the updater finds this field by its name "b"
    @JvmField
    @Volatile
    var b: Int = 0

    override fun acquireShared() {
        PERMITS_UPDATER.incrementAndGet(this)
    }

    override fun isShared(): Boolean = b > 0

    override fun releaseShared(): Boolean {
        if (b == 0) return false
        // From 1 the count drops to 0 and true is returned; -1 means a concurrent release passed
        // the zero check first, so b is reset to 0 and false returned.
        return when (val remaining = PERMITS_UPDATER.decrementAndGet(this)) {
            in 0..Int.MAX_VALUE -> true
            -1 -> {
                b = 0
                false
            }
            else -> error("Shared copies count is negative: ${remaining + 1}")
        }
    }
}
