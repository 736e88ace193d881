/*
 * Events a bottom sheet emits: either close with a recipient string, or a plain dismiss.
 */
package uz.myid.android.sdk

public sealed interface BottomSheetEvent {
    public data class CloseWithResult internal constructor(internal val recipient: String) : BottomSheetEvent

    public data object Dismiss : BottomSheetEvent
}
