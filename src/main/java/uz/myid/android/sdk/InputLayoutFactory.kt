/*
 * Builds the row container for an InputView. It fills the parent's width, wraps its height, has a
 * top margin of 8 and uses the view's stroke background.
 */
package uz.myid.android.sdk

import android.widget.LinearLayout
import uz.myid.android.sdk.ui.component.InputView

class InputLayoutFactory(val inputView: InputView) : Function0<LinearLayout> {
    override fun invoke(): LinearLayout {
        return LinearLayout(inputView.context).apply {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
            layoutParams = createLayoutParams(
                context = context,
                width = -1,
                height = -2,
                topMargin = 8
            )
            // 0 is HORIZONTAL, and the 16 used for gravity below is CENTER_VERTICAL.
            orientation = 0
            background = InputView.createStrokeDrawable(inputView, false)
            gravity = 16
        }
    }
}
