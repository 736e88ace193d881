/*
 * Handles a click on a home action button by triggering a click on its optionIcon view, whatever
 * the index.
 */
package uz.myid.android.sdk

import android.view.View

class HomeActionClickListener3(private val binding: ItemHomeActionBtnBinding, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> binding.optionIcon.performClick()
            else -> binding.optionIcon.performClick()
        }
    }
}
