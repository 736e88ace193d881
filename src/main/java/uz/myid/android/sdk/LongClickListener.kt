/*
 * Long-click listener that hands the press on to the binding's option icon and reports the event
 * as consumed.
 */
package uz.myid.android.sdk

import android.view.View

internal class LongClickListener(
    private val binding: ItemHomeActionBtnBinding,
    private val something: Int,
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // Every variant forwards the long click to the option icon.
        return when (something) {
            0 -> {
                binding.optionIcon.performLongClick()
                // Returning true tells the platform the long press was handled, so it does not
                // also deliver a click.
                true
            }

            else -> {
                binding.optionIcon.performLongClick()
                true
            }
        }
    }

}
