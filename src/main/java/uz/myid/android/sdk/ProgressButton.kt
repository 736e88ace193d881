package uz.myid.android.sdk

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button that shows a request in progress: while it runs the button is disabled and its text
 * gives way to an ellipsis, and both come back when the progress ends.
 */
class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    private var label: CharSequence? = null

    fun setProgress(inProgress: Boolean) {
        if (inProgress) {
            if (label == null) label = text
            text = "…"
        } else {
            label?.let { text = it }
            label = null
        }
        isEnabled = !inProgress
    }
}
