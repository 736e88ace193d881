/*
 * Shows one screen-area status: hidden, a loading spinner, or an error with an optional retry
 * button. Each status is a ViewState value. The init block builds three children (spinner, message
 * text, button), all GONE at first. setState then sets their visibility and text from the given
 * state. The title and message are merged into one styled text in a single text view, not split
 * across separate views.
 */
package uz.gallenex.uikit.view.other

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.text.inSpans
import androidx.core.view.updateMargins
import androidx.core.view.updatePadding
import com.google.android.material.progressindicator.CircularProgressIndicator
import uz.gallenex.resource.text.Text
import uz.gallenex.resource.text.Text.Res
import uz.gallenex.uikit.text.style.TextStyleSpan
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.FixedLineHeightSpan
import uz.myid.android.sdk.TypographyStyle
import uz.myid.android.sdk.resolveColor
import uz.myid.android.sdk.setCompoundDrawablesWithIds

class LoadingStatus(
    context: Context,
    set: AttributeSet?
) : LinearLayout(context, set) {

    /**
     * Holds the values setState reads. Each subclass fills in defaults only for the fields it
     * needs, and each keeps a shared DEFAULT instance for the all-default case.
     */
    sealed class ViewState(
        val buttonText: Text? = null,
        val textAppearanceRes: Int? = null,
        val message: Text? = null,
        val title: Text? = null,
    ) {

        /**
         * Carries only a message. setState hides the whole view for this state, so that message is
         * never shown.
         */
        class Hidden(message: Text? = null) : ViewState(message = message) {

            companion object {
                val DEFAULT = Hidden()
            }

        }

        /**
         * If no message is given, the standard loading text is used.
         */
        class Loading(message: Text? = null) : ViewState(message = message ?: Res(R.string.ui_load_state_load_message)) {

            companion object {
                val DEFAULT = Loading()
            }

        }

        /**
         * Only the title has a default. With no buttonText, setState hides the button, so this
         * shows text only.
         */
        class Error(
            buttonText: Text? = null,
            textAppearanceRes: Int? = null,
            message: Text? = null,
            title: Text? = null,
        ) : ViewState(
            buttonText = buttonText,
            textAppearanceRes = textAppearanceRes,
            message = message,
            title = title ?: Res(R.string.ui_load_state_error_title),
        ) {

            companion object {
                val DEFAULT = Error()
            }

        }

        /**
         * Fills in the button text, message and title when they are missing. The button is
         * therefore always shown for this state.
         */
        class ErrorWithAction(
            buttonText: Text? = null,
            textAppearanceRes: Int? = null,
            message: Text? = null,
            title: Text? = null,
        ) : ViewState(
            buttonText = buttonText ?: Res(R.string.ui_load_state_error_button_text),
            textAppearanceRes = textAppearanceRes,
            message = message ?: Res(R.string.ui_load_state_error_message),
            title = title ?: Res(R.string.ui_load_state_error_title),
        ) {
            companion object {
                val DEFAULT = ErrorWithAction()
            }
        }

    }

    private val progressIndicator: CircularProgressIndicator

    private val messageView: AnorTextView

    private val actionButton: AnorTextView

    init {
        orientation = VERTICAL
        // The same 16dp padding is applied on all four sides.
        resources.getDimensionPixelSize(R.dimen.ui_16dp).let { padding ->
            updatePadding(
                left = padding,
                top = padding,
                right = padding,
                bottom = padding,
            )
        }
        progressIndicator = CircularProgressIndicator(context).apply {
            isIndeterminate = true
            visibility = GONE
            indicatorSize = resources.getDimensionPixelSize(R.dimen.ui_24dp)
            // Each child is WRAP_CONTENT and centred horizontally in the vertical stack. The
            // message and the button also get top margins that space them below the view above.
            layoutParams = context.let { context ->
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                ).apply {
                    gravity = Gravity.CENTER
                }
            }
            trackThickness = resources.getDimensionPixelOffset(R.dimen.ui_2dp)
            setIndicatorColor(resolveColor(R.color.gray600, this.context))
            addView(this)
        }
        messageView = AnorTextView(context).apply {
            compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.ui_16dp)
            gravity = Gravity.CENTER
            visibility = GONE
            layoutParams = context.let { context ->
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    updateMargins(
                        top = resources.getDimensionPixelOffset(R.dimen.ui_12dp),
                    )
                }
            }
            addView(this)
        }
        actionButton = AnorTextView(context).apply {
            val paddingVertical = resources.getDimensionPixelOffset(R.dimen.ui_8dp)
            val paddingHorizontal = resources.getDimensionPixelOffset(R.dimen.ui_30dp)
            gravity = Gravity.CENTER
            visibility = GONE
            layoutParams = context.let { context ->
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                ).apply {
                    gravity = Gravity.CENTER
                    updateMargins(
                        top = resources.getDimensionPixelOffset(R.dimen.ui_16dp),
                    )
                }
            }
            setBackgroundResource(R.drawable.ui_rounded_corner_ripple_background)
            updatePadding(
                left = paddingHorizontal,
                top = paddingVertical,
                right = paddingHorizontal,
                bottom = paddingVertical,
            )
            addView(this)
        }
    }

    /**
     * Can be called any number of times. Each call rebuilds the message text, replaces the
     * button's click listener and recomputes every child's visibility. The default callback does
     * nothing when the button is tapped.
     */
    fun setState(state: ViewState, onButtonClick: () -> Unit = NoOpAction) = with(state) {
        // The button text is resolved once here. It is used both to set the label and to decide
        // whether the button is visible.
        val buttonText = buttonText?.resolve(context)
        messageView.apply {
            visibility = VISIBLE
            // The title goes in heading style, followed by a line break and an empty line of fixed
            // height that acts as a gap. The message follows in body style. When both are null,
            // the text is empty but the view stays VISIBLE.
            val text = SpannableStringBuilder().apply {
                title?.let {
                    inSpans(TextStyleSpan(context, TypographyStyle.HeadingMedium)) {
                        appendLine(it.resolve(context))
                        inSpans(FixedLineHeightSpan(context.resources.getDimensionPixelSize(R.dimen.ui_8dp))) {
                            appendLine()
                        }
                    }
                }
                message?.let {
                    inSpans(TextStyleSpan(context, TypographyStyle.BodyLarge)) {
                        append(it.resolve(context))
                    }
                }
            }
            // Copying into a SpannedString gives the text view a fixed snapshot instead of the
            // builder itself.
            setText(SpannedString(text))
        }
        // Only Hidden collapses the whole layout. Every other state shows it and its message text.
        visibility = if (state is ViewState.Hidden) GONE else VISIBLE
        progressIndicator.visibility = when (state) {
            is ViewState.Loading -> VISIBLE
            else -> GONE
        }
        actionButton.apply {
            // If the text is null the button is hidden and its old label is left unchanged.
            visibility = if (buttonText != null) VISIBLE else GONE
            setOnClickListener { onButtonClick() }
            buttonText?.let { text = it }
        }
        // The value is passed as the id of the top compound drawable, so that image sits above the
        // message.
        textAppearanceRes?.let { messageView.setCompoundDrawablesWithIds(top = it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is forced to EXACTLY the size of the incoming spec, so the layout always takes
        // the full offered width and centres its children inside it.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.EXACTLY,
            ), heightMeasureSpec
        )
    }

}
