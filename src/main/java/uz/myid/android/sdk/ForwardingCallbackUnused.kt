/*
 * Routes one object through several callback interfaces, with each method casting [target] and
 * [payload] to the types its own caller supplies. Only attach reads [kind]: 0 queues a zoom task
 * on a controller's executor, and any other value forwards a job's completion to the completer.
 * The other four methods ignore [kind]. A payload or target of the wrong type for the method
 * called fails at its cast with ClassCastException. No state is shared beyond the three
 * constructor values.
 */
package uz.myid.android.sdk

import android.animation.Animator
import android.util.Log
import com.quatalin.hce.internal.callback.FailureCallback
import com.quatalin.hce.internal.card.CardDetails
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.File
import java.util.Date

// Members of the R8-merged ForwardingCallback that no file in the build constructs (other versions' callbacks and screens); kept whole, out of the build.

/**
 * Shared implementation of several small callbacks. [target] and [payload] hold the
 * captured values of whichever callback this instance stands for; [kind] selects the
 * branch taken when a completer is attached.
 */
class ForwardingCallback(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : CompleterCallback.Attacher<Any?>,
    ResultCallback10.Listener,
    FailureCallback,
    SuccessCallbacks.OnSuccessListener2,
    bK3.a,
    Continuation<Any?, Any?>,
    ResultLoader<Any?> {

    override fun attach(completer: CompleterCallback.Handle<Any?>): Any? =
        when (kind) {
            // Kind 0 returns the label "setLinearZoom" at once; the zoom work runs later on the
            // controller's executor, holding the completer to report to.
            0 -> {
                val controller = target as ZoomController
                val state = payload as ZoomState?
                controller.executor.execute(ZoomTask(0, controller, completer, state))
                "setLinearZoom"
            }
            else -> {
                // Every kind other than 0 lands here, so target must be an AsyncJob; payload is
                // returned unchanged as the attach result.
                val job = target as AsyncJob
                job.addCompletionHandler(CompletionForwarder(completer, job))
                payload
            }
        }

    /**
     * Source and file are set before onReady runs, so the ready callback sees both filled; a null
     * onReady just leaves them stored.
     */
    override fun onSuccess(file: File) {
        val slave = target as FileTransfer.Slave
        val source = payload as FileSource?
        slave.source = source
        slave.file = file
        val onReady = slave.onReady
        if (onReady != null) {
            onReady.run()
        }
    }

    override fun observe(owner: ComponentOwner, consumer: (Any?) -> Unit) {
        val registry = target as NavResultRegistry
        val key = payload as String
        val lifecycle = owner.lifecycle
        // Throws IllegalStateException before anything is registered when the owner's lifecycle is
        // already destroyed.
        check(lifecycle.currentState() != ComponentLifecycle.Stage.DESTROYED) {
            "Can not create NavResultObserver in destroyed lifecycle"
        }
        val observer = NavResultObserver(registry, key, consumer, lifecycle)
        lifecycle.addObserver(observer)
        val entry = NavResultRegistry.Entry(lifecycle, observer, consumer)
        // A newer observer for the same key replaces the previous one.
        val previous = registry.observers.put(key, entry)
        // The replaced entry is removed from its own lifecycle, which need not be the new owner's.
        if (previous != null) {
            previous.lifecycle.removeObserver(previous.observer)
        }
    }

    override fun onCancel() {
        val animator = target as Animator
        val operation = payload as androidx.fragment.app.q.b
        animator.end()
        // Level 2 is Log.VERBOSE, so the cancel message is written only when verbose logging is on
        // for the tag.
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animator from operation $operation has been canceled.")
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val handler = target as com.google.firebase.remoteconfig.internal.c
        val fetchTime = payload as Date
        // On success, status -1 and the fetch time are written under the metadata lock; a failed
        // task without an exception changes nothing.
        if (task.isSuccessful) {
            val metadata = handler.h
            synchronized(metadata.b) {
                metadata.a.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time)
                    .apply()
            }
        } else {
            val exception = task.exception
            if (exception != null) {
                if (exception is ThrottledFetchException) {
                    handler.h.g()
                } else {
                    handler.h.f()
                }
            }
        }
        // The same task is returned, so whatever is chained after this continuation receives the
        // original result.
        return task
    }
}
