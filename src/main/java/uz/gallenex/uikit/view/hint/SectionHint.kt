/*
 * Lays out one row with a text label that fills the free width and a button after it, built in
 * code rather than inflated. The property initializers create and add the two children in
 * declaration order, so the label sits before the button. The init block then configures the row
 * and applies XML attributes. The public setters only forward to one of the two children, and
 * resolve theme attributes where a color is passed.
 */
package uz.gallenex.uikit.view.hint

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.button.ButtonSize
import uz.gallenex.uikit.view.button.ButtonState
import uz.gallenex.uikit.view.button.ButtonType
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.ColorAttrResolver
import uz.myid.android.sdk.ComponentStyleable
import uz.myid.android.sdk.TypographyStyle

/**
A hint for some section with [button] on the right side.
The hint text and the button's visibility can be set from XML attributes.
 */
class SectionHint @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

	private val textView: AnorTextView = AnorTextView(context).apply {
		maxLines = 2
		ellipsize = TextUtils.TruncateAt.END
		setTextAppearance(TypographyStyle.BodyMedium)
		setTextColor(ColorAttrResolver.resolveAttr(R.attr.colorSectionHintText, context))
		// Width 0 with weight 1 gives the label all the width the button leaves, so a long text
		// wraps to two lines and ends in an ellipsis instead of pushing the button out.
		val marginParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
		marginParams.marginEnd = resources.getDimensionPixelSize(R.dimen.ui_8dp)

		layoutParams = marginParams
		// Adds the label to this row before the button is created, which fixes the order of the
		// two children.
		addView(this)
	}

	private val button: Button = Button(context, null).apply {
		setType(ButtonType.Primary)
		setSize(ButtonSize.Small)
		this@SectionHint.addView(this)
	}

	init {
		orientation = ORIENTATION_HORIZONTAL
		layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
		gravity = Gravity.CENTER_VERTICAL
		// The sample texts show only in layout previews, and the attributes read below can still
		// replace the label.
		if (isInEditMode) {
			button.setText(context.getString(R.string.common_reload_text))
			textView.text = context.getString(R.string.debug_panel_analytics_event_title)
		}
		val typedArray = context.obtainStyledAttributes(attrs, ComponentStyleable.G, 0, 0)

		// Index 0 holds the label text and index 1 the button visibility, which defaults to shown
		// when absent; recycle must come after both reads.
		typedArray.getString(0)?.let { textView.text = it }
		setButtonVisible(typedArray.getBoolean(1, true))

		typedArray.recycle()
	}

	fun setButtonSize(size: ButtonSize) {
		button.setSize(size)
	}

	fun setButtonType(type: ButtonType) {
		button.setType(type)
	}

	fun setButtonState(state: ButtonState) {
		button.setState(state)
	}

	fun setButtonEndIcon(@DrawableRes endIcon: Int) {
		button.setEndIcon(endIcon)
	}

	fun setButtonVisible(visible: Boolean) {
		button.isVisible = visible
	}

	fun setOnButtonClickListener(onClick: () -> Unit) {
		button.setOnClickListener { onClick() }
	}

	fun setButtonStartIcon(@DrawableRes icon: Int) {
		button.setStartIcon(icon)
	}

	fun setText(@StringRes textId: Int) {
		textView.setText(textId)
	}

	fun setButtonText(@StringRes textId: Int) {
		button.setText(textId)
	}

	fun setText(text: CharSequence) {
		textView.text = text
	}

	fun setButtonText(text: CharSequence) {
		button.setText(text)
	}

	fun setTextAppearance(style: TypographyStyle) {
		textView.setTextAppearance(style)
	}

	/**
	 * Takes a theme attribute, not a color value, and resolves it against this view's theme.
	 */
	fun setTextColor(@AttrRes color: Int) {
		textView.setTextColor(ColorAttrResolver.resolveAttr(color, context))
	}

	companion object {
		const val ORIENTATION_HORIZONTAL = 0
	}
}
