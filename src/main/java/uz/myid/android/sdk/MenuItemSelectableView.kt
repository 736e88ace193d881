/*
 * Shows a full-width list row of fixed height with a titled, iconed menu entry and a check box.
 * setMenuItem fills the row from a QuickActionListItem, and check reads the box back.
 */
package uz.myid.android.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import uz.anormobile.retail.R

class MenuItemSelectableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: MenuItemSelectableBinding

    val check: Boolean
        get() = binding.checkBox.isChecked

    init {
        val height = resources.getDimensionPixelSize(R.dimen.ui_48dp)
        val layoutInflater = LayoutInflater.from(context)
        // The height comes from the ui_48dp dimension, converted to pixels for this device.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        layoutInflater.inflate(R.layout.menu_item_selectable, this)
        // Binding works only after the layout has been inflated into this view.
        binding = MenuItemSelectableBinding.bind(this)
        // Taps don't toggle the box itself; in this class its state is set from the model in
        // setMenuItem.
        binding.checkBox.isClickable = false
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.menu_item_bg)
    }

    fun setMenuItem(model: QuickActionListItem) {
        binding.tvTitle.text = resources.getString(model.textResId)
        binding.tvTitle.setCompoundDrawablesWithIds(model.iconResId)
        binding.checkBox.isChecked = model.isChecked
    }
}
