/*
 * Growable IntArray buffer: storage must be assigned before first use, size counts the filled
 * slots, and build returns a copy trimmed to size.
 */
package uz.myid.android.sdk

import java.util.Arrays

class IntArrayBuilder : PrimitiveArrayBuilder() {
    override fun build(): Any {
        val buffer: IntArray = storage
        val copy: IntArray = Arrays.copyOf(buffer, size)
        return IntArraySerializerResult(copy)
    }

    override fun ensureCapacity(i: Int) {
        val buffer = storage
        // Does nothing when capacity already suffices. With capacity 4, a request for 6 grows it
        // to 8, and a request for 20 grows it to 20.
        if (buffer.size < i) {
            // Grows to at least double the current capacity.
            val copy = Arrays.copyOf(
                buffer,
                if (i < buffer.size * 2) buffer.size * 2 else i
            )
            storage = copy
        }
    }

    lateinit var storage: IntArray

    override fun getPosition(): Int {
        return size
    }

    var size = 0
}
