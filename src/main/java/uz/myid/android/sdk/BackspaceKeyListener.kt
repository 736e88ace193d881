/*
 * On the delete key, sets the owner's skipNextChange flag, then returns false so the view still
 * handles the key.
 */
package uz.myid.android.sdk

import android.view.KeyEvent
import android.view.View

internal class BackspaceKeyListener(private val owner: SlashMaskTextWatcher) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            owner.skipNextChange = true
        }

        return false
    }
}
