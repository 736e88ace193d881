/*
 * A single digit cell of the OTP view: an EditText with no input type and no touch delivery shows
 * a digit 0-9, or a bullet for an empty slot. Two property delegates drive it. Assigning the value
 * checks it against -1..9 and redraws the text, and assigning the state swaps text color and
 * background. The text watcher passes whatever text lands in the field back through showValue.
 * Styled attributes supply the starting state and value during construction.
 */
package uz.gallenex.uikit.view.input.otp

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import kotlin.reflect.KProperty
import uz.anormobile.retail.R
import uz.myid.android.sdk.ColorAttrResolver
import kotlin.properties.ObservableProperty
import uz.myid.android.sdk.TextViewExtensions
import uz.myid.android.sdk.TypographyStyle

class OtpInputItem(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    /**
     * -1 stands for an empty cell and 0 to 9 for the digits.
     */
    private val valueRange = -1..9
    private val editText = AppCompatEditText(context)
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Removing the watcher while showValue calls setText keeps that call from re-entering
            // onTextChanged; it is added back afterwards.
            editText.removeTextChangedListener(textWatcher)

            // An empty field or the bullet maps back to -1, so an empty cell keeps showing the
            // bullet.
            if (s.isNullOrEmpty() || s.toString() == "\u2022") {
                showValue(-1)
            } else {
                // Only the last character counts, so text "47" leaves the cell showing 7.
                showValue(value = s.last().toString().toInt())
            }

            editText.addTextChangedListener(textWatcher)
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    /**
     * Starts as ACTIVE with no styling applied. Colors and background change only when setState
     * assigns a value, which init does.
     */
    private var componentState by ComponentStateDelegate(initialValue = OtpInputItemState.ACTIVE, item = this)

    private var inputValue by InputValueDelegate(item = this)

    init {
        editText.setBackground(null)
        editText.setInputType(InputType.TYPE_NULL)
        editText.isClickable = true
        editText.isCursorVisible = false
        editText.isFocusable = true
        editText.gravity = Gravity.CENTER
        TextViewExtensions.setTextAppearance(editText, TypographyStyle.BalanceXXLarge.resId)
        addView(editText)
        editText.addTextChangedListener(textWatcher)

        background = ContextCompat.getDrawable(context, R.drawable.ui_otp_input_default_background)
        val width = resources.getDimensionPixelSize(R.dimen.ui_64dp)
        val params = LayoutParams(width, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(R.dimen.ui_8dp)
        setPadding(padding, padding, padding, padding)
        layoutParams = params

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.OtpInputItem)
        val otpInputItemStateCode = typedArray.getInt(1, OtpInputItemState.ACTIVE.ordinal)
        // An out-of-range ordinal falls back to NORMAL; for example, 4 gives ERROR and 7 gives
        // NORMAL. With no attribute, the default ordinal is ACTIVE's, which is 2.
        setState(if (otpInputItemStateCode >= 0 && otpInputItemStateCode <= OtpInputItemState.entries.lastIndex) {
            OtpInputItemState.entries[otpInputItemStateCode]
        } else {
            OtpInputItemState.NORMAL
        })

        // A missing value attribute gives -1, an empty cell.
        setValue(typedArray.getInteger(0, -1).toByte())
        typedArray.recycle()
        requestLayout()
        forceLayout()
    }

    fun showValue(value: Number) {
        editText.setText(if (value.toInt() == -1) "\u2022" else value.toString())
    }

    /**
     * Prevents touch events from reaching [editText]
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    fun getValue(): Byte = inputValue

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is forced to exactly this dimension whatever the parent offers, overriding the
        // 64dp width set in layoutParams; height is measured normally.
        val width = resources.getDimensionPixelSize(R.dimen.ui_48dp)
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec)
    }

    fun setState(state: OtpInputItemState) {
        componentState = state
    }

    fun setValue(value: Number) {
        // The Byte conversion can wrap before the range check: 300 becomes 44 and is rejected,
        // while -1 stays -1.
        inputValue = value.toByte()
    }

    private class InputValueDelegate(
        private val item: OtpInputItem
    ) : ObservableProperty<Byte>(item.valueRange.first.toByte()) {

        /**
         * Returning false keeps the old value; an out-of-range value also puts the cell in ERROR
         * state and shows the bullet.
         */
        override fun beforeChange(property: KProperty<*>, oldValue: Byte, newValue: Byte) =
            if (newValue in item.valueRange) {
                item.showValue(value = newValue)
                true
            } else {
                item.setState(OtpInputItemState.ERROR)
                item.showValue(value = -1)
                false
            }

    }

    private class ComponentStateDelegate(
        initialValue: OtpInputItemState,
        private val item: OtpInputItem
    ) : ObservableProperty<OtpInputItemState>(initialValue) {

        /**
         * Runs on every assignment, including the same state again, and sets both the text color
         * and the background.
         */
        override fun afterChange(property: KProperty<*>, oldValue: OtpInputItemState, newValue: OtpInputItemState) {
            val color = when (newValue) {
                OtpInputItemState.NORMAL -> R.attr.colorOtpInputItemDefault

                // FILLED, ACTIVE and INACTIVE share a color; only NORMAL, ERROR and SUCCESS look
                // different.
                OtpInputItemState.FILLED,
                OtpInputItemState.ACTIVE,
                OtpInputItemState.INACTIVE -> R.attr.colorOtpInputItemActive

                OtpInputItemState.ERROR -> R.attr.colorSystemError
                OtpInputItemState.SUCCESS -> R.attr.colorSystemBgSuccess
            }

            item.editText.setTextColor(ColorAttrResolver.resolve(color, item.context))

            val background = when (newValue) {
                OtpInputItemState.NORMAL,
                OtpInputItemState.FILLED,
                OtpInputItemState.ACTIVE,
                OtpInputItemState.INACTIVE -> R.drawable.ui_otp_input_default_background

                OtpInputItemState.ERROR -> R.drawable.ui_otp_input_error_background
                OtpInputItemState.SUCCESS -> R.drawable.ui_otp_input_success_background
            }

            item.background = ContextCompat.getDrawable(item.context, background)
        }
    }
}
