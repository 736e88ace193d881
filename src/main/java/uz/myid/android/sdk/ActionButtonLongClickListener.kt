/*
 * Forwards a long press on any view to the binding's action button by calling its
 * performLongClick, and always reports the event as consumed whatever the index.
 */
package uz.myid.android.sdk

import android.view.View

class ActionButtonLongClickListener(
    private val binding: ItemHomeActionBtnBinding,
    private val index: Int,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        return when (index) {
            0 -> {
                binding.actionButton.performLongClick()
                true
            }
            1 -> {
                binding.actionButton.performLongClick()
                true
            }
            else -> {
                binding.actionButton.performLongClick()
                true
            }
        }
    }
}
