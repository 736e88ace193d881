/*
 * Internal contract joining CardRank and an Int MutableValue with an index setter.
 */
package uz.myid.android.sdk

internal interface IndexSelectable : CardRank, MutableValue<Int> {
    fun setSelectedIndex(index: Int)
}
