/*
 * Builds one hidden, full-width label TextView on each call from the AdviceView's context, with 16
 * dp between any compound drawable and the text, and with content centred vertically.
 */
package uz.myid.android.sdk

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import uz.myid.android.sdk.ui.component.AdviceView

internal class AdviceTextFactory(
    private val view: AdviceView
) : () -> TextView {

    override fun invoke(): TextView = ViewFactory.createLabelTextView(
        context = view.context
    ).apply {

        layoutParams = DimensionUtils.createLayoutParams(
            context = context,
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        )

        compoundDrawablePadding = ViewFactory.dpToPx(
            dp = 16,
            context = context
        )

        gravity = Gravity.CENTER_VERTICAL

        // The label starts hidden, so a caller must set isVisible to show it.
        isVisible = false
    }
}
