package uz.myid.android.sdk

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import uz.myid.android.sdk.ui.component.AdviceView

/**
 * The row under the advice card that holds the call icon, a divider and the support message.
 */
internal class CallLayoutFactory(private val adviceView: AdviceView) : () -> LinearLayout {
    override fun invoke(): LinearLayout = LinearLayout(adviceView.context).apply {
        layoutParams = createLayoutParams(context, MATCH_PARENT, WRAP_CONTENT, topMargin = 24)
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
}
