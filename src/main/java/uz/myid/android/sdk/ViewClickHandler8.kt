/*
 * Click callback that ignores the clicked view and calls owner.handleClick.
 */
package uz.myid.android.sdk

import android.view.View

class ViewClickHandler8(val owner: ClickHandlerOwner) : (View) -> Unit {

    override fun invoke(it: View) {
        owner.handleClick()
    }
}
