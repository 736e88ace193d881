/*
 * Redirects a long press to the binding's optionIcon and always reports it as consumed.
 */
package uz.myid.android.sdk

import android.view.View

class HomeActionLongClickListener(private val binding: ItemHomeActionBtnBinding) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        binding.optionIcon.performLongClick()
        return true
    }
}
