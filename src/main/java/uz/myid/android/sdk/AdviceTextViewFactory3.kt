/*
 * Builds a fresh label TextView from the advice view's context each time it is invoked. The label
 * wraps its content in both dimensions and takes the primary color for its text.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat.getColor
import uz.anormobile.retail.R
import uz.myid.android.sdk.ViewFactory.createLabelTextView
import uz.myid.android.sdk.ui.component.AdviceView

internal class AdviceTextViewFactory3(
    private val adviceView: AdviceView,
) : () -> TextView {
    override fun invoke(): TextView {
        return createLabelTextView(adviceView.context).apply {
            layoutParams = createLayoutParams(
                context,
                width = ViewGroup.LayoutParams.WRAP_CONTENT,
                height = ViewGroup.LayoutParams.WRAP_CONTENT,
                16,
            )
            setTextColor(getColor(context, R.color.myid_color_primary))
        }
    }
}
