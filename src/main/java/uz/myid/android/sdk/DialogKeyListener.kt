package uz.myid.android.sdk

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Keeps a dialog that is not cancelable (the update prompt) up when back is pressed; every other
 * key, and back on a cancelable dialog, is left to the dialog's own handling.
 */
class DialogKeyListener(private val fragment: InfoDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK && !fragment.isCancelable
}
