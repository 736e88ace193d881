/*
 * Renders a pill-shaped checkable label whose text color and compound-drawable tint follow its
 * checked state. The init block fixes size, padding and colors, applies an optional icon and text
 * from XML attributes, and then installs a TagClickListener. setChecked, toggle and
 * onCreateDrawableState together keep the checked flag reflected in the drawable state, and the
 * two ColorStateLists read that state.
 */
package uz.gallenex.uikit.view.tag

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.ComponentStyleable
import uz.myid.android.sdk.TagClickListener
import uz.myid.android.sdk.resolveColor
import uz.myid.android.sdk.setCompoundDrawablesWithIds
import uz.myid.android.sdk.setDrawableTint

class Tag @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AnorTextView(context, attrs), Checkable {

    /**
     * Backing value for isChecked; it starts unchecked, and only setChecked writes it.
     */
    private var checked: Boolean = false

    init {
        setBackground(ContextCompat.getDrawable(context, R.drawable.ui_widget_tag_background))
        setCompoundDrawablePadding(resources.getDimensionPixelSize(R.dimen.ui_4dp))
        setGravity(Gravity.CENTER)
        setHeight(resources.getDimensionPixelSize(R.dimen.ui_32dp))
        // Both color lists key on state_checked, so they switch only when onCreateDrawableState
        // adds that state.
        setDrawableTint(createColorStateList(R.attr.colorIconInvert, R.attr.colorIconGreyContrast))
        setHorizontalPaddings(R.dimen.ui_12dp)
        setTextColor(createColorStateList(R.attr.colorChipTextSelected, R.attr.colorChipTextDefault))

        context.obtainStyledAttributes(attrs, ComponentStyleable.TAG, 0, 0).apply {
            // Index 1 is read as an icon resource id and passed to setIcon, which also changes the
            // end padding set just above.
            if (hasValue(1))
                setIcon(getResourceId(1, 0))

            if (hasValue(2)) text = getString(2)
        }.recycle()

        setOnClickListener(TagClickListener())
    }

    private fun setHorizontalPaddings(paddingRes: Int) {
        val horizontalPadding = resources.getDimensionPixelSize(paddingRes)
        setPaddingRelative(horizontalPadding, 0, horizontalPadding, 0)
    }

    fun createColorStateList(
        @AttrRes colorChecked: Int,
        @AttrRes colorUnchecked: Int
    ): ColorStateList {
        // Order matters: a ColorStateList uses the first state set that matches, so checked views
        // get colorChecked and every other view gets colorUnchecked.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            colorChecked.resolveColor(context),
            colorUnchecked.resolveColor(context)
        )

        return ColorStateList(states, colors)
    }


    /**
     * Returns whether this tag is currently toggled on or off.
     *
     * @return True if this tag is toggled on
     */
    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Determines whether this tag is toggled on or off. If this tag is checked, an additional
     * drawable state is merged to [onCreateDrawableState].
     *
     * @param shouldBeChecked True to set this tag to checked
     */
    override fun setChecked(shouldBeChecked: Boolean) {
        // The drawable state is rebuilt only when the value actually changes; setting the same
        // value twice does nothing.
        if (checked != shouldBeChecked) {
            checked = shouldBeChecked
            refreshDrawableState()
        }
    }

    /**
     * Toggles the current checked status of this tag.
     *
     * @see setChecked
     */
    override fun toggle() {
        // Assigning the isChecked property calls setChecked, so toggling also refreshes the
        // drawable state.
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so mergeDrawableStates has room for state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        return drawableState
    }

    fun setIcon(iconId: Int) {
        // An iconId of -1 gives a 12dp end padding and any other id gives 16dp; the start padding
        // stays as it is.
        val paddingRes = if (iconId == -1) R.dimen.ui_12dp else R.dimen.ui_16dp
        val horizontalPadding = resources.getDimensionPixelSize(paddingRes)
        setPaddingRelative(paddingStart, paddingTop, horizontalPadding, paddingBottom)
        setCompoundDrawablesWithIds(iconId)
    }

    private companion object {
        /**
         * Drawable state set merged while this tag is checked
         */
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
