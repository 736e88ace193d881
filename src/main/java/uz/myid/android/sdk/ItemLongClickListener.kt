/*
 * A long press on an action button turns on long-click mode in the fragment's actions container.
 * It then resets the button's layout and starts dragging it there, returning true to consume the
 * event.
 */
package uz.myid.android.sdk

import android.view.View

class ItemLongClickListener(
    val fragment: HomeFragment,
    val binding: ItemHomeActionBtnBinding,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        fragment.binding.actionsContainer.setMIsEnterLongClick(true)
        fragment.requireContext()
        binding.rootView.resetLayout()
        fragment.binding.actionsContainer.startDrag(binding.rootView)
        return true
    }
}
