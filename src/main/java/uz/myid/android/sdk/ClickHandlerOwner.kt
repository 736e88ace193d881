package uz.myid.android.sdk

/** The screen that [ViewClickHandler8] hands each click to (written from its use). */
interface ClickHandlerOwner {
    fun handleClick()
}
