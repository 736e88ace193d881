/*
 * run switches on action and casts payload to the type that branch needs, so one Runnable carries
 * many unrelated deferred jobs. The jobs cover camera reopening and release, recorder shutdown,
 * closing streams and sessions, settling pending tasks, and an app-start trace report. Small
 * screen updates, such as dismissing a dialog, reloading a wallet screen or sizing a banner title,
 * are also among them. Actions 9, 15, 16 and 21 have no branch of their own, so like any number
 * outside 0 to 22 they fall to the banner case.
 */
package uz.myid.android.sdk

import android.util.Log
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFd1nSDK
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.android.material.search.SearchView
import com.google.firebase.perf.metrics.AppStartTrace
import java.io.InputStream
import java.util.ArrayList
import java.util.zip.ZipInputStream
import legacy.ru.webim.android.demo.client.WebimChatFragment
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddWalletFragment

/**
 * Runs one of several unrelated tasks on the payload; action selects the branch, and the payload
 * must be the type that branch casts to, or run throws ClassCastException.
 */
// Cases of the R8-merged DispatchRunnable that the built class cannot take (other versions' or SDK internals' classes, or members that the built classes they cast to lack); kept whole, out of the build.
class DispatchRunnableUnused(
    val payload: Any,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // A cancelled reopen does nothing. Otherwise the check requires the camera to
                // still be in REOPENING, and the camera is opened forcibly only when the callback
                // asks for it.
                val reopen = payload as CameraImpl.StateCallback.ScheduledReopen
                if (!reopen.cancelled) {
                    Preconditions.checkState(
                        null,
                        reopen.callback.camera.state == CameraImpl.InternalState.REOPENING
                    )
                    if (reopen.callback.shouldForceOpen()) {
                        reopen.callback.camera.tryForceOpen(true)
                    } else {
                        reopen.callback.camera.tryOpen(true)
                    }
                }
            }
            1 -> {
                val holder = payload as ListenerHolder
                // Each registered listener receives its own ERROR event.
                for (listener in holder.listeners) {
                    listener.onEvent(EventResult(EventResult.Type.ERROR))
                }
            }
            2 -> releaseUseCase()
            3 -> {
                val holder = payload as SurfaceRequestHolder
                holder.pendingRequest = null
                holder.processNext()
            }
            4 -> {
                val holder = payload as FutureAdapter.CompleterCallback
                holder.setFailed(Exception("Failed to snapshot: OpenGLRenderer not ready."))
            }
            5 -> (payload as CameraStateToken).release()
            // Active sessions (configured, started, paused or in error) are stopped. Sessions
            // still starting or already stopping are released toward PENDING_RELEASE. Sessions
            // already releasing or released are left alone, and any other state throws.
            6 -> {
                val session = payload as RecorderSession
                when (session.state) {
                    RecorderSession.State.CONFIGURED,
                    RecorderSession.State.STARTED,
                    RecorderSession.State.PAUSED,
                    RecorderSession.State.ERROR -> session.stop()
                    RecorderSession.State.STOPPING,
                    RecorderSession.State.PENDING_START_PAUSED,
                    RecorderSession.State.PENDING_START -> session.release(RecorderSession.State.PENDING_RELEASE)
                    RecorderSession.State.PENDING_RELEASE,
                    RecorderSession.State.RELEASED -> Unit
                    else -> throw IllegalStateException("Unknown state: " + session.state)
                }
            }
            7 -> {
                val holder = payload as androidx.camera.view.c.a
                (holder as MultiCallbackHolder).cancelPreview()
            }
            8 -> {
                val session = payload as CloseableSession
                // Marking the session closed, stopping its animation and closing any eviction set
                // all happen under one lock. Code that takes the same lock never sees a
                // half-closed session.
                synchronized(session.lock) {
                    session.isOpen = false
                    session.animation.stop()
                    session.evictionSet
                        ?.let { it.close() }
                }
            }
            10 -> StreamUtils.closeQuietly(payload as InputStream)
            11 -> StreamUtils.closeQuietly(payload as ZipInputStream)
            12 -> {
                // A token with no callback attached is skipped; otherwise the callback is asked to
                // redraw it.
                val token = payload as CancellationToken
                val owner = token.callback
                if (owner != null) {
                    owner.invalidateDrawable(token)
                }
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                AFLogger.b(payload as Function1<Any?, Unit>)
            }
            14 -> AFb1vSDK.f(payload as AFd1nSDK)
            17 -> {
                val task = payload as IntentServiceConnection.IntentTask
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + task.intent.action + " finishing."
                )
                // trySetResult leaves an already completed task unchanged instead of throwing, so
                // a late finish by the service does no harm.
                task.completion.trySetResult(null)
            }
            18 -> {
                val trace = payload as AppStartTrace
                // The overall metric runs from the clock of trace.a() to trace.v. Its onCreate
                // sub-trace shares that start and ends at trace.j. When trace.s is set, onStart
                // runs from j to s and onResume from s to v, so the three sub-traces cover the
                // whole span back to back.
                val metric = TraceMetric.newBuilder()
                metric.setName(TraceName.APP_START_TRACE_NAME.toString())
                metric.setStartClockUs(trace.a().a)
                metric.setDurationUs(trace.a().c(trace.v))

                // Capacity 3 fits onCreate plus the optional onStart and onResume.
                val subtraces = ArrayList<TraceMetric>(3)
                val onCreate = TraceMetric.newBuilder()
                onCreate.setName(TraceName.ON_CREATE_TRACE_NAME.toString())
                onCreate.setStartClockUs(trace.a().a)
                onCreate.setDurationUs(trace.a().c(trace.j))
                subtraces.add(onCreate.build())

                if (trace.s != null) {
                    val onStart = TraceMetric.newBuilder()
                    onStart.setName(TraceName.ON_START_TRACE_NAME.toString())
                    onStart.setStartClockUs(trace.j.a)
                    onStart.setDurationUs(trace.j.c(trace.s))
                    subtraces.add(onStart.build())

                    val onResume = TraceMetric.newBuilder()
                    onResume.setName(TraceName.ON_RESUME_TRACE_NAME.toString())
                    onResume.setStartClockUs(trace.s.a)
                    onResume.setDurationUs(trace.s.c(trace.v))
                    subtraces.add(onResume.build())
                }

                // Each time the builder's instance is edited directly, copyOnWrite is called just
                // before the edit.
                metric.copyOnWrite()
                TraceMetric.addAllSubtraces(metric.instance, subtraces)

                val session = trace.H.a()
                metric.copyOnWrite()
                TraceMetric.addPerfSession(metric.instance, session)

                trace.b.c(metric.build(), AppProcessState.FOREGROUND_BACKGROUND)
            }
            19 -> {
                val fragment = payload as WebimChatFragment
                WebimChatFragment.runDeferred(fragment)
            }
            20 -> {
                val dialog = payload as DismissibleDialog
                dialog.dismiss()
            }
            22 -> {
                val fragment = payload as AddWalletFragment
                fragment.mainViewModel.reload()
            }
            else -> {
                // Default case: when the banner text takes exactly two lines, the title may use
                // three; any other line count allows four.
                val view = payload as BannerView
                view.binding.bannerTitle.maxLines =
                    if (view.binding.bannerText.lineCount == 2) 3 else 4
            }
        }
    }

    /**
     * Under the lock on owner.u, w is cleared, and any v is taken out of its field before f is
     * called on it. Two runs under the lock therefore cannot pass the same value to f.
     */
    private fun releaseUseCase() {
        val owner = payload as androidx.camera.core.c
        synchronized(owner.u) {
            owner.w = null
            val closing = owner.v
            if (closing != null) {
                owner.v = null
                owner.f(closing)
            }
        }
    }
}
