package uz.myid.android.sdk

// Wrapper class to treat an array as Iterable
class ArrayIterable<T>(private val array: Array<out T>) : Iterable<T> {
    /**
     * Each call returns a fresh iterator over the same array, without copying it.
     */
    override fun iterator(): Iterator<T> = array.iterator()
}
