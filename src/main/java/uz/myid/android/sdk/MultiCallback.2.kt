/*
 * Bundles unrelated callbacks into one class, where first and second hold per-case arguments that
 * are cast to whatever each case needs. In resolve, tags 0 and 1 queue zoom and camera-init tasks
 * on their executors and return a label, and any tag above 2 swaps the pending value in a holder.
 * onRefresh and map ignore tag and read first and second directly, so passing the wrong argument
 * types fails with a ClassCastException.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.Objects
import kotlinx.coroutines.Deferred

// tag selects which of the merged callbacks this instance serves
class MultiCallback(val tag: Int, val first: Any?, val second: Any?) : CompleterCallback.Resolver, ValueMapper, SwipeRefreshLayout.OnRefreshListener {
    override fun resolve(completer: CompleterCallback.Completer): Any? {
        if (tag == 0) {
            val controller = first as ZoomController
            val state = second as ZoomState
            controller.executor.execute(ZoomTask(0, controller, completer, state))
            return "setZoomRatio"
        } else if (tag == 1) {
            val initializer = first as CameraInitializer
            val context = second as Context
            val executor = initializer.cameraExecutor
            // The elapsedRealtime timestamp is taken when the task is queued, before the executor
            // runs it.
            executor.execute(CameraInitTask(initializer, context, executor, completer, SystemClock.elapsedRealtime()))
            return "CameraX initInternal"
        } else if (tag == 2) {
            first as SessionTracker
            throw NullPointerException()
        }
        // Reached for every tag other than 0, 1 and 2; first must be a PendingValueHolder, and the
        // returned label embeds second.
        val holder = first as PendingValueHolder
        val old = holder.pending
        // the completer of the replaced value is cancelled
        if (old != null) {
            Objects.requireNonNull(old.first as CompleterCallback.Completer?).cancel()
        }

        holder.pending = Deferred(completer, second)
        return "PendingValue $second"
    }

    override fun onRefresh() {
        val binding = first as FragmentMonitoringHistoryListBinding
        val fragment = second as MonitoringHistoryListFragment
        // The spinner is stopped immediately, and the Refresh action is then emitted through the
        // fragment's events().
        binding.swipeRefresh.isRefreshing = false
        fragment.events().accept(MonitoringHistoryAction.Refresh)
    }

    /**
     * Ignores data and builds a CongratulationsFragment whose arguments carry first and second as
     * strings under the dialog.alert.hash and dialog.alert.pinfl keys.
     */
    override fun map(data: Any): Any {
        val f = CongratulationsFragment()
        val args = Bundle(2)
        args.putString("dialog.alert.hash", (first as String))
        args.putString("dialog.alert.pinfl", (second as String))
        f.setArguments(args)
        return f
    }
}
