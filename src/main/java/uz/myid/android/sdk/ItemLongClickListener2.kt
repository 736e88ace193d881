/*
 * Starts dragging a home action button when it is long-pressed. It sets the layout's long-click
 * flag, resets the button's root view, then starts the drag on that root view.
 */
package uz.myid.android.sdk

import android.view.View

class ItemLongClickListener2(
    private val fragment: HomeFragment,
    private val binding: ItemHomeActionBtnBinding,
    private val actionType: Int
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        // Every actionType value runs the same three steps, so a new value needs no branch to
        // behave like 0.
        when (actionType) {
            0 -> {
                // The flag is set before startDrag, so the layout already sees the long-click
                // state when the drag begins.
                fragment.binding.actionButtonsLayout.mIsEnterLongClick = true
                binding.root.resetLayout(fragment.requireContext())
                fragment.binding.actionButtonsLayout.startDrag(binding.root)
                // Returning true consumes the long press.
                return true
            }

            else -> {
                fragment.binding.actionButtonsLayout.mIsEnterLongClick = true
                binding.root.resetLayout(fragment.requireContext())
                fragment.binding.actionButtonsLayout.startDrag(binding.root)
                return true
            }
        }
    }
}
