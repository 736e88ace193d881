/*
 * Bundles several unrelated deferred actions into one Runnable. The integer kind picks the action,
 * and the three untyped arguments are cast to the types that action needs. A caller must pair each
 * kind with matching argument types, because a mismatch only appears as a ClassCastException when
 * run executes. Kinds 0, 2, 3 and 4 have their own branches, and every other value, 1 among them,
 * takes the Facebook custom-tab login branch.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.appsflyer.internal.AFb1vSDK
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import java.util.concurrent.Executor

internal class DispatchRunnable2(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any
) : Runnable {
    override fun run() {
        when (kind) {
            // Adds the callback to the host registry's list and records the executor it should run
            // on.
            0 -> {
                val host: CallbackHost = first as CallbackHost
                val executor: Executor = second as Executor
                val callback: HostCallback = third as HostCallback
                val registry: CallbackHost.Registry = host.registry
                registry.callbacks.add(callback)
                registry.executors.put(callback, executor)
            }
             2 -> {
                val tracker: FutureTracker = first as FutureTracker
                val a: CancellableFuture = second as CancellableFuture
                val listener: FutureListener = third as FutureListener
                val n: CancellableFuture? = tracker.future
                // A previous future is cancelled only if one exists and has not finished yet. Then
                // the new future and listener replace it and the tracker is told about the change.
                if (n != null && !n.isDone()) {
                    tracker.future!!.cancel()
                }
                tracker.future = a
                tracker.listener = listener
                tracker.onFutureChanged(a, listener)
            }
             3 -> {
                val events2: MutableList<androidx.fragment.app.q.b> =
                    first as MutableList<androidx.fragment.app.q.b>
                val aVar: androidx.fragment.app.q.b = second as androidx.fragment.app.q.b
                val events3: androidx.fragment.app.b = third as androidx.fragment.app.b
                // The entry is removed and passed on only if it is still in the list, so running
                // this twice has no further effect.
                if (events2.contains(aVar)) {
                    events2.remove(aVar)
                    androidx.fragment.app.b.n(aVar)
                }
            }
             4 -> {
                val events1: AFb1vSDK = first as AFb1vSDK
                val context: Context = second as Context
                val events: Intent = third as Intent
                AFb1vSDK.b(events1, context, events)
            }
             else -> {
                val customTabLoginMethodHandler: CustomTabLoginMethodHandler = first as CustomTabLoginMethodHandler
                val outcome: LoginClient.Request = second as LoginClient.Request
                val error: Bundle = third as Bundle
                // On success the second call gets the bundle and a null error. If either call
                // throws FacebookException, it gets a null bundle and the exception instead.
                try {
                    customTabLoginMethodHandler.k(error, outcome)
                    customTabLoginMethodHandler.t(outcome, error, null)
                } catch (e: FacebookException) {
                    customTabLoginMethodHandler.t(outcome, null, e)
                }
            }
        }
    }
}
