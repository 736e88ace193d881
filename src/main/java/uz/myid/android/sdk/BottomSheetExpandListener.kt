/*
 * Acts as a dialog show listener: it finds the design_bottom_sheet frame inside the shown dialog
 * and sets its BottomSheetBehavior state.
 */
package uz.myid.android.sdk

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Expands the bottom sheet of a [BottomSheetDialog] once the dialog is shown.
 */
class BottomSheetExpandListener : DialogInterface.OnShowListener {

    override fun onShow(shownObject: DialogInterface) {
        // The cast throws ClassCastException if this listener is attached to a dialog that is not
        // a BottomSheetDialog.
        val bottomSheetDialog = shownObject as BottomSheetDialog
        val bottomSheet: FrameLayout? =
            bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
        // If the dialog has no view with that id, the sheet is left as it is.
        if (bottomSheet != null)
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
