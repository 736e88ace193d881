package uz.myid.android.sdk

/**
 * What a click sends to its screen; a plain click is [Default].
 */
sealed interface ClickEvent {
    data object Default : ClickEvent
}
