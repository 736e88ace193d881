/*
 * Opens a Material bottom sheet dialog fully expanded when it is shown, rather than in the
 * behavior's default collapsed state. Every branch does the same thing: cast the dialog to
 * BottomSheetDialog, find the sheet container by the library id design_bottom_sheet, and set its
 * behavior state to expanded. The cast means the listener must be attached to a BottomSheetDialog,
 * or a ClassCastException is thrown.
 */
package uz.myid.android.sdk

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetExpander(private val type: Int) :
    DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // type only selects a branch; 0, 1 and any other value behave identically.
        when (type) {
            0 -> {
                val d = dialogInterface as BottomSheetDialog
                val bottomSheet =
                    d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                // Set state to expanded by default
                if (bottomSheet != null) {
                    // The container exists only once the dialog is shown, which is why this runs
                    // in onShow; if findViewById returns null, the state is left unchanged.
                    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            1 -> {
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                // R here is the imported Material R, so this is the same id that the other
                // branches name with its full path.
                val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // Ensure the BottomSheet is fully expanded when shown
                if (bottomSheetInternal != null) {
                    BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            else -> {
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                // Ensure the BottomSheet is fully expanded when shown
                if (bottomSheetInternal != null) {
                    BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
