/*
 * A vertical form field: a title label, a row holding the edit text and a trailing button, and a
 * helper text below. After construction the caller picks one input mode. setDateInputListener and
 * setNumberInputListener attach a MaskFormatWatcher as both text watcher and focus listener, then
 * restrict what can be typed. setFocusListener replaces that focus listener. The companion's
 * static helpers expose the private title and row, and build focus-dependent stroke backgrounds
 * and text colors for restyling the field.
 */
package uz.myid.android.sdk.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import uz.anormobile.retail.R
import uz.myid.android.sdk.AffinityCalculationStrategy
import uz.myid.android.sdk.AuthInputChangeHandler
import uz.myid.android.sdk.AuthInputListener
import uz.myid.android.sdk.CharacterFilter
import uz.myid.android.sdk.DateFormatListener
import uz.myid.android.sdk.DateOfBirthLabelFactory
import uz.myid.android.sdk.DocumentDialogFactory
import uz.myid.android.sdk.ErrorTextViewFactory
import uz.myid.android.sdk.FocusChangeListener2
import uz.myid.android.sdk.InputEditText
import uz.myid.android.sdk.InputEditTextFactory
import uz.myid.android.sdk.InputFormatListener
import uz.myid.android.sdk.InputLayoutFactory
import uz.myid.android.sdk.LazyFactory
import uz.myid.android.sdk.MaskFormatWatcher
import uz.myid.android.sdk.ScannerButtonFactory
import uz.myid.android.sdk.TrailingClickHandler
import uz.myid.android.sdk.ViewFactory
import uz.myid.android.sdk.setOnClick
import uz.myid.android.sdk.setVisible

class InputView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val inputLayout by LazyFactory.create(InputLayoutFactory(this))
    private val tvHelper by LazyFactory.create(ErrorTextViewFactory(this))
    private val tvTitle by LazyFactory.create(DateOfBirthLabelFactory(this))
    private val editText by LazyFactory.create(InputEditTextFactory(this))
    private val btnTrailing by LazyFactory.create(ScannerButtonFactory(this))

    /** The text field, for the mask listeners that restyle it. */
    val editTextOf: InputEditText get() = editText

    init {
        orientation = VERTICAL
        // The textCursorDrawable getter and setter exist only from API 29. SRC_IN tints the cursor
        // with the primary color while keeping the drawable's shape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val textCursorDrawable = editText.textCursorDrawable
            if (textCursorDrawable != null) {
                textCursorDrawable.colorFilter = BlendModeColorFilter(
                    ContextCompat.getColor(context, R.color.myid_color_primary),
                    BlendMode.SRC_IN
                )
            }
            editText.textCursorDrawable = textCursorDrawable
        }

        // Add order sets the vertical order: title, then the row, then the helper. The edit text
        // and trailing button are placed into the row first.
        removeAllViews()
        inputLayout.addView(editText)
        inputLayout.addView(btnTrailing)

        addView(tvTitle)
        addView(inputLayout)
        addView(tvHelper)
    }

    fun setTitleAndHint(title: String, hint: String) {
        tvTitle.text = title
        editText.hint = hint
    }

    fun setHelperText(text: String, error: Boolean) {
        // The text is updated even while hidden, so the latest text is what appears when it is
        // shown.
        tvHelper.setVisible(error)
        tvHelper.text = text
    }

    fun setTrailingClickListener(callback: DocumentDialogFactory) {
        // The button becomes visible only once a dialog callback is attached.
        btnTrailing.visibility = VISIBLE
        btnTrailing.setOnClick(TrailingClickHandler(callback))
    }

    fun setDateInputListener(callback: AuthInputChangeHandler) {
        // The mask has two-digit, two-digit and four-digit groups separated by dots. A single
        // WHOLE_STRING watcher with no alternate formats handles it.
        MaskFormatWatcher(
            primaryFormat = "[00]{.}[00]{.}[0000]",
            affineFormats = emptyList(),
            customNotations = emptyList(),
            affinityCalculationStrategy = AffinityCalculationStrategy.WHOLE_STRING,
            editText = editText,
            DateFormatListener(this, callback)
        ).apply {
            editText.addTextChangedListener(this)
            editText.onFocusChangeListener = this
        }

        // Order matters here. Setting inputType installs its own key listener, so keyListener must
        // be assigned afterwards to keep typing limited to digits and '.'.
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.keyListener = DigitsKeyListener.getInstance("0123456789.")
    }

    fun setNumberInputListener(isPassport: Boolean, callback: AuthInputListener) {
        // For a passport, the primary format is two letters then seven digits. A 14-digit
        // alternative in 3-3-3-3-2 groups is also offered, picked by WHOLE_STRING affinity.
        // Otherwise only the 14-digit format applies.
        MaskFormatWatcher(
            primaryFormat = if (isPassport) "[AA][0000000]" else "[000][000][000][000][00]",
            affineFormats = if (isPassport) listOf("[000][000][000][000][00]") else emptyList(),
            customNotations = emptyList(),
            affinityCalculationStrategy = AffinityCalculationStrategy.WHOLE_STRING,
            editText = editText,
            InputFormatListener(this, callback)
        ).apply {
            editText.addTextChangedListener(this)
            editText.onFocusChangeListener = this
        }

        // The passport path keeps a text input type so letters can be typed. It replaces any
        // filters with CharacterFilter and asks the keyboard for ASCII. The other path allows only
        // digits.
        if (isPassport) {
            editText.filters = arrayOf(CharacterFilter())
            editText.imeOptions = EditorInfo.IME_FLAG_FORCE_ASCII
        } else {
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.keyListener = DigitsKeyListener.getInstance("0123456789")
        }
    }

    fun setFocusListener(callback: (Boolean) -> Unit) {
        // This replaces a mask watcher installed as the focus listener. That watcher still
        // receives text changes.
        editText.onFocusChangeListener = FocusChangeListener2(callback, 3)
    }

    fun setText(text: String) {
        // Any attached text watcher, such as a mask watcher, is notified of this text.
        editText.setText(Editable.Factory.getInstance().newEditable(text))
    }

    companion object {
        const val NO_COLOR = 0

        @JvmStatic
        fun getTvTitleOf(view: InputView): TextView = view.tvTitle

        @JvmStatic
        fun getInputLayoutOf(view: InputView): LinearLayout = view.inputLayout

        @JvmStatic
        fun createStrokeDrawable(
            view: InputView,
            isFocused: Boolean
        ): GradientDrawable {
            val drawable = ViewFactory.createRoundedBackground(12, view.context)

            // Example: at density 2.0 the stroke is 3 px when focused and 2 px when not. At
            // density 1.5 the focused width of 2.25 is truncated to 2 by toInt.
            val strokeWidthPx =
                view.context.resources.displayMetrics.density * if (isFocused) 1.5f else 1.0f

            return drawable.apply {
                // ColorStateList picks the first matching state set. Focused and hovered both get
                // primary. The empty set is the fallback, which is primary when isFocused and the
                // divider color otherwise.
                setStroke(
                    strokeWidthPx.toInt(),
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_focused),
                            intArrayOf(android.R.attr.state_hovered),
                            intArrayOf()
                        ),
                        intArrayOf(
                            ContextCompat.getColor(view.context, R.color.myid_color_primary),
                            ContextCompat.getColor(view.context, R.color.myid_color_primary),
                            ContextCompat.getColor(
                                view.context,
                                if (isFocused) R.color.myid_color_primary else R.color.myid_color_divider
                            )
                        )
                    )
                )
            }
        }

        /**
         * Same state order as the stroke. The fallback color is primary when focused and black
         * otherwise.
         */
        @JvmStatic
        fun createTextColors(view: InputView, isFocused: Boolean): ColorStateList =
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(android.R.attr.state_hovered),
                    intArrayOf()
                ),
                intArrayOf(
                    ContextCompat.getColor(view.context, R.color.myid_color_primary),
                    ContextCompat.getColor(view.context, R.color.myid_color_primary),
                    if (isFocused) ContextCompat.getColor(
                        view.context,
                        R.color.myid_color_primary
                    ) else Color.BLACK
                )
            )
    }
}
