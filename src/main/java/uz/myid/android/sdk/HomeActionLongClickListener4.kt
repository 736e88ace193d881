/*
 * On a long press, puts the home actions layout into long-click mode, resets the pressed button's
 * root view through PanUtils and starts dragging that view. It returns true, so the press is
 * consumed.
 */
package uz.myid.android.sdk

import android.view.View

class HomeActionLongClickListener4(
    private val fragment: HomeFragment,
    private val itemHomeActionBtnBinding: ItemHomeActionBtnBinding,
    private val kind: Int,
) : View.OnLongClickListener {
    /**
     * Both kind branches run the same steps.
     */
    override fun onLongClick(v: View): Boolean = when (kind) {
        0 -> {
            // The long-click flag is set before the drag starts.
            fragment.binding.actionsLayout.setMIsEnterLongClick(true)
            fragment.requireContext()
            PanUtils.resetLayout(itemHomeActionBtnBinding.root)
            fragment.binding.actionsLayout.startDrag(itemHomeActionBtnBinding.root)
            true
        }
        else -> {
            fragment.binding.actionsLayout.setMIsEnterLongClick(true)
            fragment.requireContext()
            PanUtils.resetLayout(itemHomeActionBtnBinding.root)
            fragment.binding.actionsLayout.startDrag(itemHomeActionBtnBinding.root)
            true
        }
    }
}
