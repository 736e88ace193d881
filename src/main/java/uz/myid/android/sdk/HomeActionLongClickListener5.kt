/*
 * Handles a long press on a home action button by resetting the button's root layout and then
 * showing the fragment's action view for that root.
 */
package uz.myid.android.sdk

import android.view.View

class HomeActionLongClickListener5(
    private val fragment: HomeFragment,
    private val binding: ItemHomeActionBtnBinding,
    private val position: Int,
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // Every position, whether 0, 1 or any other, takes the same three steps.
        when (position) {
            0 -> {
                fragment.binding.actionView.setMIsEnterLongClick(true)
                // requireContext throws if the fragment is detached, so the layout reset and show
                // run only while the fragment is attached.
                fragment.requireContext()
                PanUtils.resetLayout(binding.root)
                fragment.binding.actionView.show(binding.root)
            }

            1 -> {
                fragment.binding.actionView.setMIsEnterLongClick(true)
                fragment.requireContext()
                PanUtils.resetLayout(binding.root)
                fragment.binding.actionView.show(binding.root)
            }

            else -> {
                fragment.binding.actionView.setMIsEnterLongClick(true)
                fragment.requireContext()
                PanUtils.resetLayout(binding.root)
                fragment.binding.actionView.show(binding.root)
            }
        }
        // Returning true marks the long press as consumed.
        return true
    }
}
