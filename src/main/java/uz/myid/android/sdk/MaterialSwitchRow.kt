/*
 * Builds a fixed-height row that shows a label and optional icon through a MaterialSwitch and
 * exposes the switch's checked state through Checkable. The init block reads styled attributes for
 * enabled, icon and label, picks text and background colors from the enabled flag, tints the track
 * by checked state and makes the thumb white. The inner switch is disabled, non-clickable and
 * non-focusable, so the row receives touches and the switch changes only through setChecked or
 * toggle. onMeasure pins the height to the ui_72dp dimension.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.TextUtils
import android.view.Gravity
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.materialswitch.MaterialSwitch
import uz.anormobile.retail.R

class MaterialSwitchRow constructor(context: Context) : LinearLayout(context, null), Checkable {

    /**
     * Added as a child when the row is constructed; text, icon and checked calls are all forwarded
     * to it.
     */
    val switchView = MaterialSwitch(context).also { addView(it) }

    init {
        val insetHorizontal = resources.getDimensionPixelSize(R.dimen.ui_16dp)
        val marginVertical = resources.getDimensionPixelSize(R.dimen.ui_12dp)

        // No attribute set is passed, so enabled falls back to true and the icon to 0; the
        // TypedArray is recycled right after the three reads.
        context.obtainStyledAttributes(null, UiKitStyleable.UiSwitchRowView, 0, 0).run {
            val enabled = getBoolean(1, true)
            val iconRes = getResourceId(0, 0)
            val label = getString(2)
            recycle()

            // The label is needed because inside run a bare resources would resolve to the
            // TypedArray's own getResources().
            val horizontalPadding = this@MaterialSwitchRow.resources.getDimensionPixelSize(R.dimen.ui_16dp)
            val verticalPadding = this@MaterialSwitchRow.resources.getDimensionPixelSize(R.dimen.ui_8dp)
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

            // A disabled row gets the placeholder text color and the ineditable background.
            val textColor = if (enabled) {
                R.attr.colorSubsectionTextHeading
            } else {
                R.attr.colorInputTextPlaceholder
            }

            val backgroundColor = if (enabled) {
                R.attr.colorSubsectionBgDefault
            } else {
                R.attr.colorInputBgIneditable
            }

            // The ripple uses the pressed color over a 12dp-rounded shape filled with this color.
            setBackgroundDrawable(backgroundColor)

            // 0 is the default for a missing icon, so no drawable is set then.
            if (iconRes != 0) {
                setImageResource(iconRes)
            }

            setText(label)

            switchView.setTextColor(ColorAttrResolver.resolveColor(textColor, context))

            switchView.compoundDrawablePadding =
                switchView.resources.getDimensionPixelSize(R.dimen.ui_16dp)

            // A transparent tint hides the track decoration.
            switchView.setTrackDecorationTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        android.R.color.transparent,
                    )
                )
            )

            // A ColorStateList takes the first matching state set, so checked gets the brand color
            // and unchecked the different color.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked),
            )

            val colors = intArrayOf(
                ColorAttrResolver.resolveColor(R.attr.colorSubsectionBgBrand, context),
                ColorAttrResolver.resolveColor(R.attr.colorSubsectionBgDifferent, context),
            )

            switchView.trackTintList = ColorStateList(states, colors)

            // The thumb stays white in both states.
            switchView.thumbTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.white100,
                )
            )
        }

        // Height matches the 72dp that onMeasure enforces, with 16dp side margins and a 12dp
        // bottom margin.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.ui_72dp),
        ).apply {
            marginStart = insetHorizontal
            marginEnd = insetHorizontal
            bottomMargin = marginVertical
            gravity = Gravity.CENTER_VERTICAL
        }

        switchView.ellipsize = TextUtils.TruncateAt.END
        // Disabled and not clickable, so taps go to the row rather than flipping the switch
        // directly.
        switchView.isClickable = false
        switchView.isEnabled = false
        switchView.isFocusable = false

        switchView.setTextAppearanceCompat(TypographyStyle.BodyLarge.resId)
        // Set after the text appearance, so this regular-weight typeface overrides the
        // appearance's font.
        switchView.typeface = TypefaceCache.get(
            context,
            TypefaceCache.Key(
                weight = FontWeight.REGULAR,
                useSystemDefault = false,
            )
        )
    }

    private fun setBackgroundDrawable(colorAttr: Int) {
        background = RippleDrawable(
            ColorStateList.valueOf(
                ColorAttrResolver.resolveColor(R.attr.colorSubsectionBgDefaultPressed, context)
            ),
            GradientDrawable().apply {
                cornerRadius = resources.getDimension(R.dimen.ui_12dp)
                setColor(ColorAttrResolver.resolveColor(colorAttr, context))
            },
            null
        )
    }

    /**
     * The parent's height spec is discarded for an exact 72dp, so the row keeps that height
     * whatever space is offered.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        @Suppress("NAME_SHADOWING")
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(
            resources.getDimensionPixelSize(R.dimen.ui_72dp),
            MeasureSpec.EXACTLY
        )
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setText(@StringRes res: Int) {
        switchView.setText(res)
    }

    fun setText(text: CharSequence?) {
        switchView.text = text
    }

    fun setImageResource(@DrawableRes res: Int?) {
        // The icon goes in the switch's left compound drawable slot, beside the label.
        switchView.setCompoundDrawablesWithIds(left = res)
    }

    override fun isChecked(): Boolean = switchView.isChecked

    override fun setChecked(checked: Boolean) {
        if (switchView.isChecked == checked) return
        switchView.isChecked = checked
    }

    override fun toggle() {
        switchView.toggle()
    }
}
