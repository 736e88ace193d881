package uz.myid.android.sdk

import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue

/**
 * Holds references together with the queue they are enqueued on.
 */
class ReferencePool<T> {
    /**
     * The backing array starts with 16 empty slots.
     */
    val references: CallbackList<Reference<T>> = CallbackList(arrayOfNulls<Reference<T>>(16))
    val queue: ReferenceQueue<T> = ReferenceQueue()
}
