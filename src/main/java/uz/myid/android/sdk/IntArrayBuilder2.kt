/*
 * Collects ints in a growable buffer, and items copies out the first size entries.
 */
package uz.myid.android.sdk

class IntArrayBuilder2 : Counter<IntArray>() {

    var buffer: IntArray = IntArray(0)

    var size: Int = 0

    override var count: Int
        get() = size
        set(requestedSize) {
        if (buffer.size < requestedSize) {
            val grown = buffer.size * 2

            // Grows to double the buffer or to requestedSize, whichever is larger: a buffer of 4
            // asked for 5 becomes 8, and asked for 20 becomes 20.
            buffer = buffer.copyOf(if (requestedSize < grown) grown else requestedSize)
        }
    }

    override val items: IntArray
        get() = buffer.copyOf(size)
}
