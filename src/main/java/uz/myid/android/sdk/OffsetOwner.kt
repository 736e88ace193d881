package uz.myid.android.sdk

/**
 * Applies an offset to the item at an index.
 */
interface OffsetOwner {
    fun applyOffset(index: Int, offset: Long): Any?
}
