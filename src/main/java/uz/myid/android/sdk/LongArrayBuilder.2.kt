/*
 * Accumulates longs in a growable buffer, with size counting the elements in use.
 */
package uz.myid.android.sdk

class LongArrayBuilder : Counter<LongArray>() {
    lateinit var buffer: LongArray
    @JvmField
    var size: Int = 0

    /**
     * Returns a copy holding only the first size elements, so later writes to buffer do not change
     * it.
     */
    override fun getItems(): LongArray {
        return buffer.copyOf(size)
    }

    /**
     * Grows capacity to at least i, doubling when that is enough. For example, capacity 4 and i 5
     * gives 8, while i 20 gives 20. It does not change size.
     */
    override fun setCount(i: Int) {
        val current = this.buffer
        if (current.size < i) {
            val doubled = current.size * 2
            this.buffer = current.copyOf(if (i < doubled) doubled else i)
        }
    }

    override fun getCount(): Int {
        return size
    }
}
