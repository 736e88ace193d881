package uz.myid.android.sdk

/** The screen that [ViewClickListener2] hands each click to (written from its use). */
interface ViewClickHost {
    fun handleViewClick()
}
