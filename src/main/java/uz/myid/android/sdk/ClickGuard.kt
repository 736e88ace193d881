package uz.myid.android.sdk

/**
 * The time of the last click that a debounced button accepted, shared by every such button so that
 * two quick taps on different buttons count as one.
 */
object ClickGuard {
    @JvmField
    var lastClickTime: Long = 0L
}

/** [ClickGuard.lastClickTime] under the bare name that the debounced listeners read and set. */
internal var lastClickTime: Long
    get() = ClickGuard.lastClickTime
    set(value) {
        ClickGuard.lastClickTime = value
    }
