package uz.myid.android.sdk

class ShortArrayBuilder : PrimitiveArrayBuilder<ShortArray>() {
    lateinit var items: ShortArray
    /**
     * Returns a copy trimmed to the used size, not the backing buffer.
     */
    override val consumedArray: ShortArray
        get() = items.copyOf(size)

    var size = 0
    override val count: Int
        get() = size

    // Grows the buffer so that it holds at least [value] items
    override fun setCount(value: Int) {
        val old = items
        if (value > old.size) {
            // Capacity at least doubles, so 10 growing to 11 gives 20, while 10 asked for 25 gives
            // exactly 25; a smaller value never shrinks.
            val newSize = old.size * 2
            items = old.copyOf(if (value < newSize) newSize else value)
        }
    }
}
