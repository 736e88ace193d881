/*
 * Builds a vertical, checkable card that shows a title above a formatted balance. The constructor
 * creates both child views, reads the title text and balance type from the layout's XML
 * attributes, and tints the rounded background according to checked state. The card stays hidden
 * until setBalance receives a non-null value. setChecked stores the flag and refreshes drawable
 * state, and onCreateDrawableState then adds state_checked so the tint list switches to the
 * pressed colour.
 */
package uz.gallenex.feature.monitoring.history.list.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.core.view.isVisible
import uz.gallenex.feature.monitoring.history.list.data.model.balance.MonthlyBalance
import uz.gallenex.uikit.view.balance.BalanceTextView
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.ArrayToList
import uz.myid.android.sdk.ColorAttrResolver
import uz.myid.android.sdk.ComponentStyleable
import uz.myid.android.sdk.TypographyStyle

class MonthlyTotal(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet), Checkable {

    /**
     * Backs the Checkable contract and is read by onCreateDrawableState whenever drawable state is
     * rebuilt.
     */
    private var checked: Boolean = false

    private val balanceView: BalanceTextView

    init {
        orientation = VERTICAL

        val titleView = AnorTextView(context).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setTextAppearance(TypographyStyle.BodyMedium)
        }
        addView(titleView)

        balanceView = BalanceTextView(context, null).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            setSize(BalanceTextView.Size.Small)
        }

        addView(balanceView)

        background = ColorAttrResolver.getDrawable(R.drawable.ui_rounded_corner_background, context)
        // The tint list picks the first matching state: a checked card gets the pressed subsection
        // colour, and any other card gets the default one.
        backgroundTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ), intArrayOf(
                ColorAttrResolver.getColorFromAttr(R.attr.colorSubsectionBgDefaultPressed, context),
                ColorAttrResolver.getColorFromAttr(R.attr.colorSubsectionBgDefault, context)
            )
        )
        // The card starts GONE so that nothing shows until setBalance is called with data.
        visibility = View.GONE

        val padding = context.resources.getDimensionPixelSize(R.dimen.ui_12dp)
        setPadding(padding, padding, padding, padding)

        // Title text and balance type come from the layout attributes
        val balanceTypeAttr = ComponentStyleable.balanceAttrs[1]
        // Both attributes are looked up by their position in this array, so the indexOf calls
        // below resolve text to 0 and the balance type to 1.
        val attrs = intArrayOf(android.R.attr.text, balanceTypeAttr)
        val typedArray = context.obtainStyledAttributes(attributeSet, attrs)
        // Falls back to -1 when the layout does not set the balance type attribute.
        val balanceTypeValue = typedArray.getInt(ArrayToList.indexOf(balanceTypeAttr, attrs), -1)
        val text = typedArray.getString(ArrayToList.indexOf(android.R.attr.text, attrs))
        // The values are already copied out, so the TypedArray can be recycled before the views
        // are updated.
        typedArray.recycle()

        balanceView.setBalanceType(BalanceTextView.BalanceType.fromValue(balanceTypeValue))
        titleView.text = text
    }

    /**
     * A null balance hides the card but leaves the previous value inside balanceView, and a
     * non-null balance is written before the card is made visible.
     */
    fun setBalance(monthlyBalance: MonthlyBalance?) {
        if (monthlyBalance != null) {
            balanceView.setBalance(monthlyBalance.currency, monthlyBalance.moneyAmount)
        }
        isVisible = (monthlyBalance != null)
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(checked: Boolean) {
        // Returning early on an unchanged value avoids rebuilding drawable state for nothing.
        if (this.checked == checked) return

        this.checked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        // Goes through setChecked so that the drawable state refresh also happens on toggle.
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so that mergeDrawableStates has room to append state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        return drawableState
    }

    private companion object {
        @JvmField
        val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
