/*
 * Listens for editor actions on a text view: action id 6 clears focus and hides the keyboard of
 * the wrapped edit text.
 */
package uz.myid.android.sdk

import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

class DoneActionListener(val editText: AppCompatEditText) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Any other action returns false, which tells the view the event was not handled.
        return if (actionId == 6) {
            v.clearFocus()
            KeyboardUtils.hide(editText)
            true
        } else {
            false
        }
    }
}
