/*
 * target and callback are untyped and cast according to mode. Mode 0 needs a ListenableFuture with
 * its Completer, and any other mode needs a View with an AnimatorListener or null. A mismatched
 * pair throws ClassCastException when run. In the animation mode the duration is timeoutMillis /
 * 2, so 301 gives 150 ms.
 */
package uz.myid.android.sdk

import android.animation.Animator
import android.view.View
import java.util.concurrent.TimeoutException

class TimeoutOrAnimateRunnable(
    val target: Any,
    val callback: Any,
    val timeoutMillis: Long,
    val mode: Int
) : Runnable {

    override fun run() {
        // Mode 0 fails a still pending future after the timeout; any other mode scales a view back to full size.
        when (mode) {
            0 -> {
                val future = target as ListenableFuture<*>
                // A future that is already done is left untouched. An unfinished one is failed
                // through the completer and then cancelled with interruption allowed.
                if (!future.isDone) {
                    (callback as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<*>).setException(
                        TimeoutException(
                            "Cannot complete surfaceList within $timeoutMillis"
                        )
                    )
                    future.cancel(true)
                }
            }

            else -> {
                (target as View).animate().setListener(callback as Animator.AnimatorListener?)
                    .scaleX(1.0f).scaleY(1.0f)
                    .setDuration(timeoutMillis / 2).start()
            }
        }
    }

}
