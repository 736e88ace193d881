/*
 * Forwards any click to the binding's option icon through performClick, so the icon's own click
 * handling runs whatever the type value is.
 */
package uz.myid.android.sdk

import android.view.View

class ActionButtonClickListener internal constructor(
    private val binding: ItemHomeActionBtnBinding,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> binding.optionIcon.performClick()
            1 -> binding.optionIcon.performClick()
            else -> binding.optionIcon.performClick()
        }
    }
}
