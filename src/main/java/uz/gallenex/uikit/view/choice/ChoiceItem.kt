/*
 * A horizontal row that pairs either a checkbox (Multiple) or a radio button (Single) with a label
 * of at most two lines. Part of the label can become a clickable, colored link. Both controls are
 * built up front, and refreshViews attaches only the one matching type, so switching type keeps
 * each control's state. XML attributes supply the label, type, checked state, checkbox size and
 * link text. Link text is applied after the label because it searches the current label.
 */
package uz.gallenex.uikit.view.choice

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import uz.gallenex.uikit.view.checkbox.AnorCheckBox
import uz.gallenex.uikit.view.checkbox.CheckBoxSize
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.ColorAttrResolver
import uz.myid.android.sdk.ComponentStyleable
import uz.myid.android.sdk.RadioButtonSize
import uz.myid.android.sdk.SizedRadioButton
import uz.myid.android.sdk.TypographyStyle
import uz.myid.android.sdk.setSize

internal class ChoiceItem(
    context: Context, attributeSet: AttributeSet?,
) : LinearLayout(context, attributeSet) {

    private var checkBoxSize: CheckBoxSize = CheckBoxSize.Medium
    private var size: RadioButtonSize = RadioButtonSize.Medium
    private var type: ChoiceType = ChoiceType.Multiple
    private var checked: Boolean = false

    /**
     * The fields above are initialized first, so this starts unchecked at Medium.
     */
    private val checkBox = AnorCheckBox(context, null).apply {
        isChecked = checked
        setSize(checkBoxSize)
    }
    private val radioButton = SizedRadioButton(context, null).apply {
        isChecked = checked
        setSize(size)
    }
    private val textView = AnorTextView(context).apply {
        val space = resources.getDimensionPixelSize(R.dimen.ui_8dp)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        setPadding(space, 0, 0, 0)
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        setLayoutParams(layoutParams)
        setTextAppearance(TypographyStyle.BodyLarge)
        // Without a link movement method the ClickableSpan would not receive taps.
        movementMethod = LinkMovementMethod.getInstance()
    }
    /**
     * The default is a no-op, so a link tap before a listener is set does nothing.
     */
    private var urlClickListener: () -> Unit = {}

    init {
        gravity = Gravity.CENTER
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            ComponentStyleable.choiceItemAttrs,
            0, 0
        )
        // The label must be set before the link text further down, which searches this text.
        typedArray.getString(1)?.let { setText(it) }
        val typeFlag = typedArray.getInt(3, 0)
        val type = when (typeFlag) {
            1 -> ChoiceType.Single
            else -> ChoiceType.Multiple
        }
        // setType already calls refreshViews. The call at the end of init repeats it after the
        // remaining attributes are applied.
        setType(type)
        checkBox.isChecked = typedArray.getBoolean(
            0,
            false
        )

        val sizeFlag = typedArray.getInt(2, 0)
        val size = when (sizeFlag) {
            1 -> CheckBoxSize.Small
            else -> CheckBoxSize.Medium
        }
        // This bypasses this class's setSize, so the checkBoxSize field keeps Medium even when the
        // attribute selects Small.
        checkBox.setSize(size)

        typedArray.getString(4)?.let {
            setUrlText(it)
        }

        typedArray.recycle()
        refreshViews()
    }

    /**
     * Removing everything and re-adding keeps the control first and the label second, whichever
     * control type is active.
     */
    fun refreshViews() {
        removeAllViews()
        when (type) {
            ChoiceType.Multiple -> addView(checkBox)
            ChoiceType.Single -> addView(radioButton)
        }
        addView(textView)
        requestLayout()
        invalidate()
    }

    /**
     * Only the checkbox is affected; the radio button keeps its own checked state.
     */
    fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
    }

    /**
     * The listener is attached to the checkbox only, so it does not fire in Single mode.
     */
    fun setOnCheckedChangeListener(onChange: (isChecked: Boolean) -> Unit) {
        checkBox.setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }
    }

    fun setOnUrlClickedListener(listener: () -> Unit) {
        urlClickListener = listener
    }

    fun setSize(size: RadioButtonSize) {
        this.size = size
        this.radioButton.setSize(size)
    }

    fun setSize(size: CheckBoxSize) {
        checkBoxSize = size
        checkBox.setSize(size)
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }

    fun setText(id: Int) {
        textView.setText(id)
    }

    fun setType(type: ChoiceType) {
        this.type = type
        refreshViews()
    }

    fun setUrlText(text: CharSequence) {
        this.setUrlForText(text)
    }

    fun setUrlText(id: Int) {
        val text = resources.getString(id)
        this.setUrlText(text)
    }


    private fun setUrlForText(sequence: CharSequence) {
        val text = textView.text
        val textColor = ColorAttrResolver.getColorAttr(R.attr.colorBodyTextPrimary, context)
        val urlColor = ColorAttrResolver.getColorAttr(R.attr.colorSubsectionBgBrand, context)

        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                urlClickListener()
            }
        }

        val foreground = ForegroundColorSpan(urlColor)
        val other = ForegroundColorSpan(textColor)

        val string = SpannableString(text)
        string.setSpan(other, 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val indexStart =
            text.indexOf(sequence.toString(), startIndex = 0, ignoreCase = true)
        // When there is no match, the method returns before assigning, so the label keeps its
        // previous text and spans.
        if (indexStart < 0) return

        val indexEnd = indexStart + sequence.length
        string.setSpan(clickSpan, indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(foreground, indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.text = string
    }
}
