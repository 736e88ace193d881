/*
 * Handles a long click by kind: 0 opens a ShareLinkHandler.LinkOpener, and any other value
 * forwards the long click to a binding's optionIcon.
 */
package uz.myid.android.sdk

import android.view.View

class LongClickListener2(
    private val target: Any,
    private val kind: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        when (kind) {
            0 -> {
                val opener = target as ShareLinkHandler.LinkOpener
                opener.open()
            }

            else -> {
                val binding = target as ItemHomeActionBtnBinding
                binding.optionIcon.performLongClick()
            }
        }
        // The long click is reported as consumed in both cases.
        return true
    }
}
