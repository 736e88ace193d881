package uz.myid.android.sdk

import androidx.fragment.app.DialogFragment

/**
 * Posted once the cheque's "to home" navigation has been queued: the cheque dialog then closes.
 * [kind] is the dispatcher case it was posted from.
 */
class DelayedAction(private val dialog: DialogFragment, private val kind: Int) : Runnable {
    override fun run() {
        dialog.dismissAllowingStateLoss()
    }
}
