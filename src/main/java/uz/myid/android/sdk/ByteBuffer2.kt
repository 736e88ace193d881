/*
 * Collects bytes in a growable array, and build copies the first size bytes out as unsigned bytes.
 */
package uz.myid.android.sdk

class ByteBuffer2 : PrimitiveArrayBuilder() {
    @Suppress("PrivatePropertyName")
    lateinit var buffer: ByteArray
    override var size: Int = 0

    override fun build(): Any {
        return buffer.copyOf(size).asUByteArray()
    }

    override fun ensureCapacity(requested: Int) {
        if (buffer.size < requested) {
            val current = buffer.size
            // The buffer doubles unless the request is larger: from 8, a request of 12 gives 16
            // and a request of 20 gives 20.
            val newSize = if (requested < current * 2) current * 2 else requested
            buffer = buffer.copyOf(newSize)
        }
    }
}
