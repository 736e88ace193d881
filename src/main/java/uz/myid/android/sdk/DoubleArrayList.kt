package uz.myid.android.sdk

/**
 * A list that can contain only doubles without boxing them into java.lang.Double objects.
 */
class DoubleArrayList : Counter<DoubleArray>() {
    /**
     * Must be assigned before setCount is called, or lateinit access throws.
     */
    lateinit var data: DoubleArray
    var size = 0

    override var count: Int
        get() = size
        set(count) {
        if (data.size < count) {
            // Grows by doubling unless more is asked for, e.g. size 4, count 6 gives 8; count 10
            // gives 10.
            val newSize = if (count < 2 * data.size) 2 * data.size else count
            data = data.copyOf(newSize)
        }
    }

    /**
     * Returns a copy of the first size entries, so spare capacity is never exposed.
     */
    public override val items get() = data.copyOf(size)
}
