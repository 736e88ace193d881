/*
 * Builds the scanner icon button for an input view. It wraps its content in width, matches the
 * parent in height, has no background and starts hidden.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import uz.anormobile.retail.R
import uz.myid.android.sdk.ui.component.InputView

internal class ScannerButtonFactory(private val view: InputView) : () -> ImageButton {

    override fun invoke(): ImageButton = ImageButton(view.context).apply {
        // -2 and -1 are the WRAP_CONTENT and MATCH_PARENT values of ViewGroup.LayoutParams.
        layoutParams = (ConstraintLayout.LayoutParams(-2, -1)).also {
            val displayMetrics = context.resources.displayMetrics
            // Each margin is density times zero, so all four are zero pixels on any screen; a
            // nonzero factor would give dp-scaled margins.
            val scannerBtnMarginStart: Int = (displayMetrics.density * 0f).toInt()
            val scannerBtnMarginTop: Int = (displayMetrics.density * 0f).toInt()
            val scannerBtnMarginEnd: Int = (displayMetrics.density * 0f).toInt()
            val scannerBtnMarginBottom: Int = (0f * displayMetrics.density).toInt()
            it.setMargins(scannerBtnMarginStart, scannerBtnMarginTop, scannerBtnMarginEnd, scannerBtnMarginBottom)
        }
        background = null
        setImageResource(R.drawable.myid_icon_scanner)
        // GONE rather than INVISIBLE, so the hidden button takes up no space in the layout.
        visibility = View.GONE
    }
}
