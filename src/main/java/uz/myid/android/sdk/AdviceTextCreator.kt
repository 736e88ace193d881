/*
 * Builds a hidden label for an AdviceView: invoking the creator makes a ViewFactory label in the
 * view's context and gives it full-width layout params. It also sets a 16dp-to-pixel gap beside
 * compound drawables and vertical centring.
 */
package uz.myid.android.sdk

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import uz.myid.android.sdk.ui.component.AdviceView

class AdviceTextCreator(val adviceView: AdviceView) : () -> TextView {
    override fun invoke(): TextView {
        return ViewFactory.createLabelTextView(adviceView.context).apply {
            // Full width, content height, with a 20 top margin passed to
            // createLayoutParams.
            layoutParams = DimensionUtils.createLayoutParams(
                context,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0,
                20
            )
            compoundDrawablePadding = ViewFactory.dpToPx(16, context)
            gravity = Gravity.CENTER_VERTICAL
            // Starts GONE, so the label takes no layout space until a caller makes it visible.
            visibility = View.GONE
        }
    }
}
