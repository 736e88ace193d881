package uz.myid.android.sdk

import java.util.Arrays

internal class ByteArrayCounter : Counter<ByteArray>() {
    
    private var buffer = ByteArray(0)
    private var size = 0
    
    override val count: Int
        get() = size

    // Grows the buffer to at least the requested capacity, doubling it when that is larger.
    override fun ensureCapacity(requiredCapacity: Int) {
        val currentCapacity = buffer.size
        if (currentCapacity < requiredCapacity) {
            // Doubling keeps repeated small growth amortized; from an empty buffer it yields zero,
            // so the requested size is used.
            val flexibleCapacity = (currentCapacity * 2)
            val actualCapacity = if (requiredCapacity < flexibleCapacity) flexibleCapacity else requiredCapacity
            buffer = Arrays.copyOf(buffer, actualCapacity)
        }
    }
    
    /**
     * Returns a copy trimmed to size, so callers never see spare capacity or mutate the buffer.
     */
    override val items: ByteArray
        get() = Arrays.copyOf(buffer, size)
}
