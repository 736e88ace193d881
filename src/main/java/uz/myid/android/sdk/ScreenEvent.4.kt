package uz.myid.android.sdk

/**
 * Sealed so handlers can match every screen event exhaustively.
 */
sealed interface ScreenEvent {
    class VisibilityEvent(val visible: Boolean) : ScreenEvent
}
