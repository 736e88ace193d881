/*
 * Builds a form field by inflating a layout with a label, a text box, two icons and a caption into
 * this LinearLayout, then reads XML attributes in init to set text, visibility, icons, state,
 * label and caption. A TextInputState held in an observable property drives applyStateColors,
 * which repaints the background, text colors and icon tints whenever setInputState assigns it.
 * Public setters write straight to the views in the binding. The label, caption and icon setters
 * also make their view visible.
 */
package uz.gallenex.uikit.view.input

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import kotlin.properties.Delegates
import uz.anormobile.retail.R
import uz.myid.android.sdk.ColorAttrResolver
import uz.myid.android.sdk.ComponentStyleable
import uz.myid.android.sdk.ThrottledClickListener
import uz.myid.android.sdk.TextInputBinding
import uz.myid.android.sdk.TypographyStyle
import uz.myid.android.sdk.setTextAppearanceCompat

class TextInput(
    context: Context,
    attributeSet: AttributeSet?,
) : LinearLayout(context, attributeSet) {

    /**
     * The observer runs on every assignment, even of the same state, but not for this initial
     * value, so nothing touches binding before init fills it. Init always assigns a state, so
     * colors are applied at construction.
     */
    private var state by Delegates.observable(TextInputState.REGULAR) { _, _, newState ->
        applyStateColors(newState)
    }

    private val binding: TextInputBinding

    init {
        // Inflated without attaching and then added by hand. The root is cast to LinearLayout
        // below, so a layout with another root type fails with a ClassCastException.
        val root = LayoutInflater.from(context).inflate(
            R.layout.ui_widget_text_intput,
            this,
            false
        )
        addView(root)

        // Every child view of the layout is mandatory
        fun <T : View> requireView(id: Int): T =
            root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        binding = TextInputBinding(
            root = root as LinearLayout,
            caption = requireView(R.id.caption),
            editText = requireView(R.id.edit_text),
            firstIcon = requireView(R.id.first_icon),
            inputContainer = requireView(R.id.input_container),
            label = requireView(R.id.label),
            secondIcon = requireView(R.id.second_icon),
        )

        // The indices below are positions in ComponentStyleable.TextInput. The array is recycled
        // only after every setter below has run.
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            ComponentStyleable.TextInput
        )
        setText(typedArray.getString(1))
        setHint(typedArray.getString(2))

        // Zero means the attribute was not set, which leaves the EditText's own input type
        // unchanged.
        val inputType = typedArray.getInt(3, 0)
        if (inputType != 0) {
            setInputType(inputType)
        }

        // Visibility flags default to false, but the icon, label and caption setters run later and
        // force their view visible, so an icon or label that is set still shows when its flag is
        // false.
        setLabelVisibility(
            typedArray.getBoolean(8, false)
        )
        setCaptionVisibility(
            typedArray.getBoolean(6, false)
        )
        setFirstIconVisibility(
            typedArray.getBoolean(7, false)
        )
        setSecondIconVisibility(
            typedArray.getBoolean(9, false)
        )

        val firstIconResId = typedArray.getResourceId(4, 0)
        if (firstIconResId != 0) {
            setFirstIconResource(firstIconResId)
        }

        val secondIconResId = typedArray.getResourceId(5, 0)
        if (secondIconResId != 0) {
            setSecondIconResource(secondIconResId)
        }

        // The state attribute is read as an ordinal into TextInputState.entries. An index outside
        // 0..5, such as 9 or -1, falls back to REGULAR.
        val inputStateIndex = typedArray.getInt(
            11,
            TextInputState.REGULAR.ordinal
        )
        TextInputState.entries
            .getOrElse(inputStateIndex) { TextInputState.REGULAR }
            .let(::setInputState)

        // Runs after setInputState, whose applyStateColors hides the caption while its text is
        // empty. setCaption then shows it again when a caption attribute is present.
        typedArray.getString(0)?.let(::setLabel)
        typedArray.getString(10)?.let(::setCaption)

        typedArray.recycle()

        binding.editText.setTextAppearanceCompat(TypographyStyle.BodyXLarge.resId)
    }

    fun setLabelVisibility(isVisible: Boolean) {
        binding.label.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setCaptionVisibility(isVisible: Boolean) {
        binding.caption.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setFirstIconVisibility(isVisible: Boolean) {
        binding.firstIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setSecondIconVisibility(isVisible: Boolean) {
        binding.secondIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The assignment triggers the observer, so colors are reapplied even when the state does not
     * change.
     */
    fun setInputState(state: TextInputState) {
        this.state = state
    }

    /**
     * Each call replaces the icon's previous click listener, because a View holds only one
     * OnClickListener.
     */
    fun setOnFirstIconClickListener(listener: () -> Unit) {
        binding.firstIcon.setOnClickListener(ThrottledClickListener(listener))
    }

    fun setOnInputClickListener(listener: () -> Unit) {
        binding.inputContainer.setOnClickListener(ThrottledClickListener(listener))
    }

    fun setOnSecondIconClickListener(listener: () -> Unit) {
        binding.secondIcon.setOnClickListener(ThrottledClickListener(listener))
    }

    /**
     * Listens on the inflated root, not on this TextInput itself.
     */
    fun setOnClickClickListener(listener: () -> Unit) {
        binding.root.setOnClickListener(ThrottledClickListener(listener))
    }

    fun setText(text: String?) {
        binding.editText.setText(text)
    }

    fun setHint(hint: String?) {
        binding.editText.hint = hint
    }

    fun setInputType(inputType: Int) {
        binding.editText.inputType = inputType
    }

    fun setHint(hintId: Int) {
        binding.editText.setHint(hintId)
    }

    fun setText(textId: Int) {
        binding.editText.setText(textId)
    }

    /**
     * Makes the label visible even when text is null.
     */
    fun setLabel(text: String?) {
        binding.label.isVisible = true
        binding.label.text = text
    }

    fun setLabel(textId: Int) {
        binding.label.isVisible = true
        binding.label.setText(textId)
    }

    fun setCaption(text: String?) {
        binding.caption.isVisible = true
        binding.caption.text = text
    }

    fun setCaption(textId: Int) {
        binding.caption.isVisible = true
        binding.caption.setText(textId)
    }

    /**
     * Showing the icon here overrides an earlier setFirstIconVisibility(false).
     */
    fun setFirstIconResource(resId: Int) {
        binding.firstIcon.isVisible = true
        binding.firstIcon.setImageResource(resId)
    }

    fun setSecondIconResource(resId: Int) {
        binding.secondIcon.isVisible = true
        binding.secondIcon.setImageResource(resId)
    }

    fun getEditText(): AppCompatEditText = binding.editText

    fun getText(): Editable? = binding.editText.text

    /**
     * Resolves the three theme colors on each call, then maps the state to a background and tints.
     */
    private fun applyStateColors(state: TextInputState) {
        val errorColor = ColorAttrResolver.resolveColor(R.attr.colorSystemError, context)
        val primaryColor = ColorAttrResolver.resolveColor(R.attr.colorBodyTextPrimary, context)
        val hintColor = ColorAttrResolver.resolveColor(R.attr.colorInputTextHint, context)

        when (state) {
            TextInputState.ACTIVE,
            TextInputState.REGULAR,
            TextInputState.FILLED,
            -> {
                setInputBackground(R.drawable.ui_text_input_default_background)
                setInputColor(primaryColor)
                setLabelColor(primaryColor)
                setCaptionColor(hintColor)
                setFirstIconColor(primaryColor)
                setSecondIconColor(primaryColor)
            }

            // Unlike ERROR, this branch leaves the icon tints as the previous state set them.
            // After REGULAR they stay primary, and after ERROR they keep the error color.
            TextInputState.ERROR_INPUT -> {
                setInputBackground(R.drawable.ui_text_input_error_background)
                setInputColor(errorColor)
                setLabelColor(errorColor)
                setCaptionColor(errorColor)
            }

            TextInputState.ERROR -> {
                setInputBackground(R.drawable.ui_text_input_error_background)
                setInputColor(errorColor)
                setLabelColor(errorColor)
                setCaptionColor(errorColor)
                setFirstIconColor(errorColor)
                setSecondIconColor(errorColor)
            }

            TextInputState.INACTIVE -> {
                setInputBackground(R.drawable.ui_text_input_default_background)
                setInputColor(hintColor)
                setLabelColor(hintColor)
                setCaptionColor(hintColor)
                setFirstIconColor(hintColor)
                setSecondIconColor(hintColor)
            }
        }

        // This only hides an empty caption. A hidden caption that has text is not shown again
        // here.
        if (binding.caption.text.isNullOrEmpty()) {
            setCaptionVisibility(false)
        }

        invalidate()
    }

    /**
     * Loads a fresh drawable from resources on each state change.
     */
    private fun setInputBackground(resId: Int) {
        binding.inputContainer.background = ContextCompat.getDrawable(context, resId)
    }

    private fun setFirstIconColor(color: Int) {
        binding.firstIcon.setColorFilter(color)
    }

    private fun setSecondIconColor(color: Int) {
        binding.secondIcon.setColorFilter(color)
    }

    private fun setInputColor(color: Int) {
        binding.editText.setTextColor(color)
    }

    private fun setLabelColor(color: Int) {
        binding.label.setTextColor(color)
    }

    private fun setCaptionColor(color: Int) {
        binding.caption.setTextColor(color)
    }
}
