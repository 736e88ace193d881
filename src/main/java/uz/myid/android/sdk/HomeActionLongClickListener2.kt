/*
 * Forwards a long press on any view to the bound option icon's own long-click handling and reports
 * it consumed; both kind branches do the same.
 */
package uz.myid.android.sdk

import android.view.View

class HomeActionLongClickListener2(private val binding: ItemHomeActionBtnBinding, private val kind: Int) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        return when (kind) {
            0 -> {
                binding.optionIcon.performLongClick()
                true
            }

            else -> {
                binding.optionIcon.performLongClick()
                true
            }
        }
    }
}
