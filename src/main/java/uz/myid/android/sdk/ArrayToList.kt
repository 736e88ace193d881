package uz.myid.android.sdk

/** Array lookups under the name that the UI kit views call them by. */
object ArrayToList {
    /** The index of [value] in [array], or -1. */
    fun indexOf(value: Int, array: IntArray): Int = array.indexOf(value)
}
