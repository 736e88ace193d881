/*
 * Growable buffer of longs that produces a ULongArrayCollection snapshot.
 */
package uz.myid.android.sdk

@ExperimentalUnsignedTypes
internal class LongArrayBuilder : Counter() {
    private var storage = LongArray(0)
    private var size = 0

    override fun getSize() = size

    /**
     * Capacity grows to the larger of newSize and twice the current capacity. With capacity 4, a
     * newSize of 5 gives 8 and a newSize of 10 gives 10; a buffer that is already large enough is
     * left alone.
     */
    override fun setSize(newSize: Int) {
        if (storage.size < newSize) {
            val packed = storage
            storage = packed.copyOf(if (newSize > packed.size.times(2)) newSize else packed.size.times(2))
        }
    }
    /**
     * The result holds a copy of the first getSize() slots, so later writes to storage do not
     * reach it.
     */
    override fun build(): ULongArrayCollection {
        val s = size
        val stored = storage.copyOf(s)
        return ULongArrayCollection(stored)
    }
}
