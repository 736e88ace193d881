/*
 * Builds a themed button as a FrameLayout that stacks a centred single-line text view over a
 * hidden progress spinner. The init block reads XML attributes and applies them in a fixed order:
 * text, state, type, size, then icons. Icons come last because loadIcon uses the current type's
 * colours, the current size's icon dimension and whether the text is blank. Type and size both
 * feed updateBackground, which rebuilds the rounded, rippled background from whichever type and
 * size are stored at the time of the call. State only changes alpha and enabled, and swaps the
 * text for the spinner.
 */
package uz.gallenex.uikit.view.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.VectorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.ColorAttrResolver
import uz.myid.android.sdk.DrawableUtils
import uz.myid.android.sdk.TextViewExtensions

class Button(context: Context, attributeSet: AttributeSet?): FrameLayout(context, attributeSet) {
    private val text: AnorTextView
    private val progressBar: ProgressBar
    private var startIcon: Drawable? = null
    private var endIcon: Drawable? = null

    private var buttonType: ButtonType = ButtonType.Primary
    private var buttonSize: ButtonSize = ButtonSize.Large

    init {
        text = AnorTextView(getContext()).apply {
            maxLines = 1
            gravity = Gravity.CENTER

            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.ui_8dp)
            ellipsize = TextUtils.TruncateAt.END
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            addView(this)
        }

        // The spinner is sized once from the default Large size, because attributes are read after
        // this block; setSize does not resize it.
        progressBar = ProgressBar(getContext()).apply {
            val size = resources.getDimensionPixelSize(buttonSize.iconSize)
            layoutParams = FrameLayout.LayoutParams(size, size).apply {
                gravity = Gravity.CENTER
            }
            isVisible = false
            addView(this)
        }

        isClickable = true
        isFocusable = true
        val padding = resources.getDimensionPixelSize(R.dimen.ui_12dp)
        setPadding(padding, 0, padding, 0)

        // Attribute indices: 0 text, 1 size, 2 state, 3 type, 4 end icon, 5 start icon
        context.obtainStyledAttributes(
            attributeSet, R.styleable.Button, 0, 0
        ).apply {
            getString(0)?.let { setText(it) }
            // 0 = idle, 1 = disabled, anything else = disabled with progress
            when (getInt(2, 0)) {
                0 -> ButtonState.Idle.Default
                1 -> ButtonState.Loading(false)
                else -> ButtonState.Loading(true)
            }.also(::setState)
            (ButtonType.values().let {
                // Out-of-range or missing values fall back to ordinal 0. For example, 9 with six
                // types selects Primary.
                getInt(3, 0).takeIf {
                    index -> index in it.indices
                } ?: 0
            }.let { index -> ButtonType.values()[index] }).also(::setType)
            (ButtonSize.values().let {
                // The size index is clamped the same way, so an unknown value selects the first
                // ButtonSize.
                getInt(1, 0).takeIf {
                    index -> index in it.indices
                } ?: 0
            }.let { index -> ButtonSize.values()[index] }).also(::setSize)
            // An id of 0 leaves no icon, because loadIcon returns null for it.
            getResourceId(5, 0).also(::setStartIcon)
            getResourceId(4, 0).also(::setEndIcon)
            recycle()
        }
    }

    /**
     * Returns null for id 0 or an unresolvable drawable. As a side effect it sets the text's
     * compound padding (8dp only when the text is non-blank) and tints the text view with the
     * type's icon colours.
     */
    private fun loadIcon(id: Int): Drawable? {
        if (id == 0) return null
        val icon = ColorAttrResolver.resolveDrawable(id, context) ?: return null
        val padding = if (text.text?.isBlank()?.not() == true) {
            resources.getDimensionPixelSize(R.dimen.ui_8dp)
        } else 0
        val colorState = createIconColorStateList(
            buttonType.iconColor,
            buttonType.iconColorPressed
        )
        text.compoundDrawablePadding = padding
        TextViewExtensions.setTextTint(text, colorState)

        var drawable = DrawableCompat.wrap(icon)
        // Vector icons are rasterised at the icon size of the current button size
        if (drawable is VectorDrawable) {
            val bitmap = DrawableUtils.toBitmap(drawable)
            val size = resources.getDimensionPixelSize(buttonSize.iconSize)
            drawable = BitmapDrawable(
                resources,
                Bitmap.createScaledBitmap(bitmap, size, size, false)
            )
        }
        return drawable
    }
    /**
     * The two specs are mutually exclusive, so the unpressed colour applies whenever the view is
     * not pressed.
     */
    private fun createIconColorStateList(value: Int, pressed: Int): ColorStateList {
        val state = arrayOf(
            intArrayOf(-android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_pressed),
        )
        val color = intArrayOf(
            ColorAttrResolver.resolveColor(value, context),
            ColorAttrResolver.resolveColor(pressed, context),
        )
        return ColorStateList(state, color)
    }

    /**
     * Rebuilt from scratch on every type or size change. The ripple uses the pressed background
     * colour over a shape with the size's corner radius, and a 1dp border is added only when the
     * type defines a stroke.
     */
    private fun updateBackground(type: ButtonType, size: ButtonSize) {
        val background = GradientDrawable()
        background.cornerRadius = resources.getDimension(size.cornerRadius)
        background.setColor(ColorAttrResolver.resolveColor(type.backgroundColor, context))
        type.strokeColor?.let {
            background.setStroke(
                resources.getDimensionPixelSize(R.dimen.ui_1dp),
                ColorAttrResolver.resolveColor(it, context)
            )
        }
        val rippleColor = ColorStateList.valueOf(
            ColorAttrResolver.resolveColor(type.backgroundColorPressed, context)
        )
        val ripple = RippleDrawable(rippleColor, background, null)
        setBackground(ripple)
    }

    /**
     * Height is always forced to EXACTLY the size's button height, whatever the parent requests;
     * the width spec passes through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(
                    resources.getDimensionPixelSize(buttonSize.buttonHeight)
                ),
                MeasureSpec.EXACTLY
            )
        )
    }

    /**
     * Both sides are re-applied so the start icon is kept. An icon loaded before setType or
     * setSize keeps the colours and size it was loaded with.
     */
    fun setEndIcon(id: Int) {
        endIcon = loadIcon(id)
        text.setCompoundDrawablesWithIntrinsicBounds(startIcon, null, endIcon, null)
    }
    fun setSize(size: ButtonSize) {
        buttonSize = size
        // setTextAppearance can replace the text colour, so the type's colour list is saved and
        // restored around it.
        val color = text.textColors
        text.setTextAppearance(buttonSize.textStyle)
        text.setTextColor(color)
        updateBackground(buttonType, buttonSize)
    }
    fun setStartIcon(id: Int) {
        startIcon = loadIcon(id)
        text.setCompoundDrawablesWithIntrinsicBounds(startIcon, null, endIcon, null)
    }
    /**
     * Any Loading state dims the view to half alpha and disables clicks. Only Loading(true) hides
     * the text and shows the spinner; Loading(false) just looks disabled.
     */
    fun setState(state: ButtonState) {
        when (state) {
            is ButtonState.Loading -> {
                alpha = 0.5f
                isEnabled = false
            }
            ButtonState.Idle.Default -> {
                alpha = 1f
                isEnabled = true
            }
        }
        text.isVisible = state.loading.not()
        progressBar.isVisible = state.loading
    }
    fun setText(@StringRes id: Int) = text.setText(id)
    fun setText(text: CharSequence) { this.text.text = text }
    /**
     * Text gets a pressed/unpressed colour list, while the spinner is tinted with the unpressed
     * text colour only.
     */
    fun setType(type: ButtonType) {
        buttonType = type
        text.setTextColor(
            createIconColorStateList(type.textColor, type.textColorPressed)
        )
        (progressBar.indeterminateDrawable).setTint(
            ColorAttrResolver.resolveColor(type.textColor, context)
        )
        updateBackground(buttonType, buttonSize)
    }
}
