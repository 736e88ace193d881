/*
 * A centered vertical column with a progress view over a message, padded on all sides by 16
 * converted through dpToPx. setMessage hides the message view for an empty string and shows it for
 * any other text.
 */
package uz.myid.android.sdk.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import uz.myid.android.sdk.LazyFactory
import uz.myid.android.sdk.LoadingProgressFactory
import uz.myid.android.sdk.LoadingTextFactory
import uz.myid.android.sdk.ViewFactory
import uz.myid.android.sdk.setVisible

class LoadingView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val progressBar by LazyFactory.create(LoadingProgressFactory(this))
    private val message by LazyFactory.create(LoadingTextFactory(this))

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = ViewFactory.dpToPx(16, context)
        setPadding(padding, padding, padding, padding)

        removeAllViews()
        addView(progressBar)
        addView(message)
    }

    fun setMessage(msg: String) {
        message.text = msg
        // The text is assigned before the visibility check, so an empty message also clears the
        // old text.
        message.setVisible(msg.isNotEmpty())
    }
}
