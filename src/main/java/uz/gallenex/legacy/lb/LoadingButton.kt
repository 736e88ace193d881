/*
 * Wraps an inner button and a progress indicator from layout_loading in a frame, taking the button
 * label from the first styleable attribute. Loading shows the indicator and blanks the label, and
 * the enabled state and click listener go to the inner button.
 */
package uz.gallenex.legacy.lb

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import uz.anormobile.retail.R
import uz.myid.android.sdk.LayoutLoadingBinding
import uz.myid.android.sdk.LoadingButtonStyleable

class LoadingButton(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val binding: LayoutLoadingBinding
    private val buttonText: String?

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_loading, this, true)
        binding = LayoutLoadingBinding.bind(view)

        val attributes = context.obtainStyledAttributes(
            attrs,
            LoadingButtonStyleable.attrs,
            0,
            0
        )
        // Index 0 of the styleable gives null when the attribute is missing, which leaves the
        // button without text.
        buttonText = attributes.getString(0)
        binding.button.text = buttonText

        attributes.recycle()
    }

    fun setLoading(loading: Boolean) {
        binding.indicator.isVisible = loading
        binding.button.text = if (loading) null else buttonText
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.button.isEnabled = enabled
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Not passed to super, so the frame holds no listener of its own.
        binding.button.setOnClickListener(l)
    }
}
