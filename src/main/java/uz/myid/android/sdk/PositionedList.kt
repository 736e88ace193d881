package uz.myid.android.sdk

/**
 * List with selected, first and last positions tracked.
 */
interface PositionedList<T> {
    val selectedPosition: Int
    val firstPosition: Int
    val lastPosition: Int

    fun getItem(position: Int): T
    val size: Int
}
