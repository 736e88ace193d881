package uz.myid.android.sdk

/**
 * Listener that stores the measured popup content size and refreshes the popup.
 */
class PopupContentSizeListener(private val popup: PopupController) : (PackedSize) -> Unit {
    override fun invoke(packedSize: PackedSize) {
        // The size is stored before refresh so the refresh lays out with the new measurement.
        popup.popupContentSize = packedSize
        popup.refresh()
    }
}
