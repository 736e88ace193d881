/*
 * Runs one of twenty-five small jobs from a single Runnable. run() switches on kind and casts
 * target and argument to the types that case expects, so a wrong pairing fails with
 * ClassCastException only when the task runs. Many cases pass a value to a callback, listener or
 * completer. Cases 0 and 15 drive a queue through scheduleNext, and case 7 queues a new kind-8
 * task on the request's callback executor.
 */
package uz.myid.android.sdk

import android.hardware.SensorEvent
import android.hardware.camera2.CameraCaptureSession
import android.media.MediaFormat
import android.util.Log
import android.view.Surface
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.camera.view.PreviewView

import androidx.compose.runtime.State
import com.appsflyer.internal.AFi1gSDK
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.util.Timer

import java.util.Arrays
import java.util.Objects

import legacy.ru.webim.android.demo.client.WebimChatFragment

/** Runs one of several small tasks, selected by [kind], on [target] with [argument]. */
// Cases of the R8-merged TaskRunnable that the built class cannot take (other versions' or SDK internals' classes, in no built file); kept whole, out of the build.
class TaskRunnableUnused(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    /**
     * Fixes kind 20 and places completion in target and runnable in argument, the reverse of this
     * constructor's parameter order, to match the casts in case 20.
     */
    constructor(runnable: Runnable, completion: ValueFuture.Completion) : this(20, completion, runnable)

    /**
     * Any kind outside 0 to 24 matches no branch of the when, so the task does nothing.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val worker = target as SerialExecutor.Worker
                val runnable = argument as Runnable
                // The finally block makes the worker move on to its next task even when runnable
                // throws, so one failing task does not stall the rest of the queue.
                try {
                    runnable.run()
                } finally {
                    worker.scheduleNext()
                }
            }
            1 -> {
                val control = target as CaptureControl
                val completer = argument as FutureAdapter.Completer
                // A new session id is taken first and handed to the resolver, whose future then
                // completes the completer through propagate.
                val sessionId = control.nextSessionId()
                FutureUtils.propagate(FutureAdapter.getFuture(SessionIdResolver(control, sessionId)), completer)
            }
            2 -> {
                val controller = target as CameraInfoController
                val completer = argument as FutureAdapter.Completer
                val handle = controller.camera
                // With no camera handle the completer gets false rather than an error, so callers
                // always receive a Boolean.
                if (handle == null) {
                    completer.set(false)
                } else {
                    val cameraId = CameraInfoController.cameraIdOf(handle)
                    completer.set(controller.availability.isAvailable(cameraId))
                }
            }
            3 -> {
                val listener = target as SessionSettings.ErrorListener
                listener.onError()
            }
            4 -> {
                val notifier = target as StateNotifier
                val snapshot = argument as StateSnapshot
                val callback = notifier.callback
                // requireNonNull throws NullPointerException when no callback is registered,
                // before onUpdate could be reached.
                Objects.requireNonNull(callback)
                callback!!.onUpdate(snapshot)
            }
            5 -> {
                val forwarding = target as CaptureSessionCallbacks.Forwarding
                val session = argument as CameraCaptureSession
                forwarding.delegate.onConfigured(session)
            }
            6 -> {
                val image = target as androidx.camera.core.e
                val listener = argument as ImageSource.Listener
                listener.onImageAvailable(image)
            }
            7 -> {
                val holder = target as CaptureRequestHolder
                val result = argument as FinalCaptureResult
                val tracker = holder.callback as PictureRequestTracker
                MainThreadChecks.checkMainThread()
                // An aborted tracker drops the final result with no ordering check and no
                // delivery.
                if (!tracker.aborted) {
                    // This enforces call order: the capture future must already be done when the
                    // final result arrives, or the check fails with the given message.
                    StateChecks.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        tracker.captureFuture.isDone,
                    )
                    tracker.markCompleted()
                    MainThreadChecks.checkMainThread()
                    val request = tracker.request
                    // The result is delivered as a kind-8 task on the request's own callback
                    // executor, after both main-thread checks have passed.
                    request.callbackExecutor.execute(TaskRunnable(8, request, result))
                }
            }
            8 -> {
                val request = target as PictureRequest
                val result = argument as FinalCaptureResult
                val hasInMemoryCallback = request.inMemoryCallback != null
                val hasOnDiskCallback = request.onDiskCallback != null
                // Exactly one callback must be set. With in-memory only, the first branch runs.
                // With on-disk only, the else branch passes its check. With both set, the first
                // test fails and !true || true throws. With neither set, !false throws.
                if (hasInMemoryCallback && !hasOnDiskCallback) {
                    val callback = request.inMemoryCallback
                    Objects.requireNonNull(callback)
                    callback!!.onCaptureResult(result)
                } else {
                    if (!hasOnDiskCallback || hasInMemoryCallback) {
                        throw IllegalStateException("One and only one callback is allowed.")
                    }
                    val callback = request.onDiskCallback
                    Objects.requireNonNull(callback)
                    callback!!.onCaptureResult(result)
                }
            }
            9 -> {
                val wrapper = target as ObserverDispatch.Wrapper
                val update = argument as ObserverDispatch.Update
                // Updates reaching an inactive wrapper are dropped. An update carries either an
                // error or a value, and a non-null error goes to onError instead of the value.
                if (wrapper.active.get()) {
                    val error = update.error
                    val observer = wrapper.observer
                    if (error == null) {
                        observer.onNewData(update.value)
                    } else {
                        observer.onError(error)
                    }
                }
            }
            10 -> {
                val processor = target as EffectProcessor
                val output = argument as SurfaceOutputHandle
                // The surface is obtained with the processor's executor and an OutputCloseAction
                // built from this processor and output.
                val surface: Surface = output.getSurface(processor.executor, OutputCloseAction(1, processor, output))
                val renderer = processor.renderer
                renderer.checkReady(true)
                renderer.checkThread()
                val outputSurfaces = renderer.outputSurfaces
                // A surface the renderer already knows keeps its entry, and a new one is
                // registered as NO_OUTPUT_SURFACE. checkReady and checkThread run before the map
                // is touched.
                if (!outputSurfaces.containsKey(surface)) {
                    outputSurfaces[surface] = GlRenderer.NO_OUTPUT_SURFACE
                }
                // The output is recorded against its surface only after the renderer has accepted
                // the surface.
                processor.outputs[output] = surface
            }
            11 -> {
                val entry = target as Map.Entry<*, *>
                val state = argument as State
                (entry.key as StateObservable.Observer).onNewData(state)
            }
            12 -> {
                val callback = target as EncoderCallback
                val format = argument as MediaFormat
                callback.dispatch(EncoderEvent(format, 8))
            }
            13 -> {
                val surfaceCallback = target as PreviewView.a
                val request = argument as SurfaceRequestHandle
                surfaceCallback.`this$0`.A.a(request)
            }
            14 -> {
                val transitionInfo = target as androidx.fragment.app.b.c
                val operation = argument as androidx.fragment.app.q.b
                transitionInfo.a()
                // The completion message is written only when the FragmentManager tag is loggable
                // at VERBOSE level, so the string is not built otherwise.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
            }
            15 -> {
                val executor = target as QueuedExecutor
                val runnable = argument as Runnable
                // offer returns false when the queue refuses the runnable, and that is turned into
                // an exception before scheduleNext is called.
                if (!executor.tasks.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                executor.scheduleNext()
            }
            16 -> {
                target as TableChangeNotifier
                @Suppress("UNCHECKED_CAST")
                val tables = argument as Array<String>
                Arrays.copyOf(tables, tables.size)
                throw NullPointerException()
            }
            17 -> {
                target as QueryLogger
                argument as String
                throw NullPointerException()
            }
            18 -> AFi1gSDK.a(target as AFi1gSDK, argument as SensorEvent)
            19 -> {
                val key = target as String
                val value = argument as String
                // Nothing is written while CrashGuard reports this class as crashing. Any
                // Throwable inside goes to handleThrowable instead of propagating.
                if (!CrashGuard.isCrashing(ParameterStore::class.java)) {
                    try {
                        // The store is initialized on first use, before sharedPreferences is read.
                        // apply() stores the edit without waiting for it to reach disk.
                        if (!ParameterStore.initialized.get()) {
                            ParameterStore.initialize()
                        }
                        ParameterStore.sharedPreferences.edit().putString(key, value).apply()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ParameterStore::class.java, e)
                    }
                }
            }
            20 -> {
                val runnable = argument as Runnable
                val completion = target as ValueFuture.Completion
                // A normal return completes the future with null, and an Exception completes it
                // exceptionally. Throwables that are not Exceptions are not caught and escape
                // run().
                try {
                    runnable.run()
                    (completion as ValueFuture.CompletionImpl).`this$0`.set(null)
                } catch (e: Exception) {
                    (completion as ValueFuture.CompletionImpl).`this$0`.setException(e)
                }
            }
            21 -> {
                val messaging = target as FirebaseMessaging
                @Suppress("UNCHECKED_CAST")
                val source = argument as TaskCompletionSource<Any?>
                try {
                    // The call's return value becomes the task's result, and any Exception it
                    // throws becomes the task's failure, so the source is completed either way.
                    source.setResult(messaging.a())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            22 -> {
                val sampler = target as MetricSampler
                val timer = argument as Timer
                val reading = sampler.sample(timer)
                // A null sample is skipped, so readings only ever receives non-null entries.
                if (reading != null) {
                    sampler.readings.add(reading)
                }
            }
            23 -> {
                val dispatcher = target as TraceDispatcher
                val pending = argument as PendingTrace
                // PendingTrace carries the payload and state together, and they are passed to
                // dispatch as separate arguments.
                dispatcher.dispatch(pending.payload, pending.state)
            }
            24 -> WebimChatFragment.handleViewAction(target as WebimChatFragment, argument as View)
        }
    }
}
