package uz.myid.android.sdk

/** A screen that is a page of the main screen's pager; [count] is the page's index. */
interface CountedItem {
    fun count(): Int
}
