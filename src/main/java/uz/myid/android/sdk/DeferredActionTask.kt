package uz.myid.android.sdk

import android.app.Dialog

/** A deferred action posted to a looper, chosen by its case number: 22 dismisses the dialog it holds. */
class DeferredActionTask(private val target: Any, private val case: Int) : Runnable {
    override fun run() {
        when (case) {
            22 -> (target as Dialog).dismiss()
        }
    }
}
