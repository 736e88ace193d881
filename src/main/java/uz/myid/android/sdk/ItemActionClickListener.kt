/*
 * Relays a click from a home action button to its option icon through performClick; every action
 * value leads to that same call.
 */
package uz.myid.android.sdk

import android.view.View

class ItemActionClickListener(val binding: ItemHomeActionBtnBinding, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                binding.optionIcon.performClick()
            }
            else -> {
                binding.optionIcon.performClick()
            }
        }
    }
}
