/*
 * Builds the label TextView placed inside an AdviceView. Each call creates a new view from the
 * advice view's context that is full width and wraps its height. The view starts hidden, so the
 * caller must make it visible.
 */
package uz.myid.android.sdk

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import uz.myid.android.sdk.ui.component.AdviceView

internal class AdviceTextViewFactory(private val adviceView: AdviceView) :
    Function0<TextView> {
    override fun invoke(): TextView {
        return ViewFactory.createLabelTextView(adviceView.context).apply {
            // The margins are in dp and passed in order start, top, leaving a 20 dp
            // top gap.
            layoutParams = DimensionUtils.createLayoutParams(
                context,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0,
                20
            )
            // 16 dp is converted to pixels for the screen density, and the result is the gap
            // between the compound drawable and the text.
            compoundDrawablePadding = ViewFactory.dpToPx(16, context)
            gravity = Gravity.CENTER_VERTICAL
            visibility = View.GONE
        }
    }
}
