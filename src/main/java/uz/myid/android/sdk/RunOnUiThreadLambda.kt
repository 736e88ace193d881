/*
 * Runs a block on the thread of the view's handler.
 */
package uz.myid.android.sdk

import android.os.Looper

class RunOnUiThreadLambda(
    val view: HostView
) : Function1<() -> Unit, Unit> {
    override fun invoke(block: () -> Unit) {
        val myLooper = Looper.myLooper()
        // A matching looper runs the block now; otherwise it is posted. With no handler, the block
        // runs only if the calling thread has no Looper.
        if (view.handler?.looper == myLooper) {
            block()
        } else {
            view.handler?.post(TaskDispatcher(block, 8))
        }
    }
}
