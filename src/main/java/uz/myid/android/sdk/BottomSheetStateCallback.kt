/*
 * Keeps a FixalChequeSheet from collapsing while its content is scrolled, and closes its dialog
 * once the sheet is swiped hidden.
 */
package uz.myid.android.sdk

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import uz.gallenex.legacy.ui.dialog.bottomsheet.FixalChequeSheet

internal class BottomSheetStateCallback(
    private val dialogBottomSheet: FixalChequeSheet,
    private val behavior: BottomSheetBehavior<View>
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val sheet = dialogBottomSheet
        // Dragging with scrollOffset above zero, for example 120, forces the sheet back to
        // expanded, so the drag scrolls the content instead of collapsing the sheet.
        if (newState == BottomSheetBehavior.STATE_DRAGGING && sheet.scrollOffset > 0) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.dialog.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
