/*
 * Routes a long click by kind. Kind 0 treats the target as a LinkOpener, and any other kind passes
 * the click to the binding's optionIcon; the event is always consumed.
 */
package uz.myid.android.sdk

import android.view.View

class HomeActionLongClickListener6(private val target: Any, private val kind: Int) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        when (this.kind) {
            0 -> {
                (target as LinkOpener).handleLongClick()
                return true
            }
            else -> {
                (target as ItemHomeActionBtnBinding).optionIcon.performLongClick()
                return true
            }
        }
    }
}
