/*
 * Long-click listener that marks a long click on the fragment's actions view, resets the item's
 * layout, and then starts dragging the item.
 */
package uz.myid.android.sdk

import android.view.View

class HomeActionLongClickListener3(
    private val fragment: HomeFragment,
    private val itemBinding: ItemHomeActionBtnBinding
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        fragment.binding.actions.setMIsEnterLongClick(true)
        // throws when the fragment is no longer attached
        fragment.requireContext()
        PanUtils.resetLayout(itemBinding.root)
        fragment.binding.actions.startDrag(itemBinding.root)
        // Returning true consumes the long click, so no normal click follows it.
        return true
    }
}
