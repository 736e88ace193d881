package uz.myid.android.sdk

/** The time (elapsedRealtime, ms) of the last accepted tap, shared by the screens that ignore quick repeats. */
object ClickDebounce {
    @JvmField
    var lastClickTime: Long = 0L
}
