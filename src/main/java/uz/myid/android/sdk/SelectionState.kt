package uz.myid.android.sdk

/**
 * Holds two anchors, their handles and a drag flag.
 */
class SelectionState {
    /**
     * The anchors start as null and are set together with their handles while a selection exists.
     */
    var startAnchor: BorderState? = null
    var endAnchor: BorderState? = null
    var isDragging = false
    var startHandle: q63<BorderState>? = null
    var endHandle: q63<BorderState>? = null
}
