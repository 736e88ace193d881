package uz.myid.android.sdk

/**
 * A Measurable that also reports a count of its items.
 */
interface CountedItem : Measurable {
    fun count(): Int
}
