/*
 * Makes a bottom sheet dialog take 70% of the screen height and open fully expanded once it is
 * shown. onShow finds the Material sheet container and sets its layout height from the fragment's
 * display metrics. It then requests a relayout and switches the behavior to expanded.
 */
package uz.myid.android.sdk

import android.content.DialogInterface
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener2(
    private val fragment: FilterBuilder
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        // The cast throws ClassCastException if this listener is attached to any other kind of
        // dialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)

            val layoutParams = it.layoutParams
            val screenHeight = fragment.requireContext().resources.displayMetrics.heightPixels
            // For example, a 2400 px tall screen gives a sheet 1680 px tall.
            val desiredHeight = (screenHeight * 0.7).toInt()
            layoutParams.height = desiredHeight
            it.requestLayout()

            // The sheet is expanded after its height is set, so it opens at the new height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
