package uz.myid.android.sdk

/**
 * Holds values by index and updates them.
 */
interface IndexedValueStore {
    fun updateValue(index: Int, value: Long): Any?
}
