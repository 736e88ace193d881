/*
 * Runs one of many unrelated deferred tasks, chosen by taskId, against a target and an argument
 * fixed at construction. The largest case detaches camera use cases from a session. When no use
 * case still needs a capture session, it then closes the camera in a way that depends on the
 * session's current state. Other cases forward a value to a callback, report which Facebook kits
 * are on the classpath, run a Callable and route its result or exception, or record timer
 * sessions. The second constructor fixes taskId to 8, with the surface as target and the holder as
 * arg, which is how case 8 reads them.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.SharedPreferences
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.text.TextUtils
import android.view.Surface
import com.appsflyer.internal.AFi1qSDK
import com.google.firebase.perf.util.Timer
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs

/**
 * Runs one of several unrelated tasks picked by taskId; target and arg are cast to the types that
 * branch expects, so a mismatch throws ClassCastException.
 */
// Cases of the R8-merged SwitchingRunnable that the built class cannot take (other versions' or SDK internals' classes, or members that the built classes they cast to lack); kept whole, out of the build.
class SwitchingRunnableUnused : Runnable {
    /**
     * target and arg are read only by run; which type each is cast to depends wholly on taskId.
     */
    val target: Any?
    val arg: Any?
    val taskId: Int

    constructor(taskId: Int, target: Any?, arg: Any?) : super() {
        this.taskId = taskId
        this.target = target
        this.arg = arg
    }

    constructor(value: PreviewSurfaceHolder, surface: Surface) : super() {
        this.taskId = 8
        this.target = surface
        this.arg = value
    }

    override fun run() {
        when (taskId) {
            1 -> {
                val session = this.target as Camera2Session
                val entries = this.arg as List<Camera2Session.UseCaseEntry>
                val detachedIds = ArrayList<String>()
                var clearAspectRatio = false
                // Only entries whose use case is attached right now are removed and collected.
                // Already detached ones are skipped, so running the same list again changes
                // nothing.
                for (entry in entries) {
                    if (session.attachState.isAttached(entry.useCaseId)) {
                        session.attachState.useCases.remove(entry.useCaseId)
                        detachedIds.add(entry.useCaseId)
                        // Detaching a preview use case also clears the preview aspect ratio
                        // further down.
                        if (entry.useCaseType == PreviewUseCase::class.java) {
                            clearAspectRatio = true
                        }
                    }
                }
                // If nothing was detached, the session, its ZSL setting and its camera state are
                // all left alone.
                if (detachedIds.isNotEmpty()) {
                    session.debugLog("Use cases [" + TextUtils.join(", ", detachedIds) + "] now DETACHED for camera", null)
                    if (clearAspectRatio) {
                        session.cameraControl.previewConfig.aspectRatio = null
                    }
                    session.notifyAttached()
                    // With no attached configs left, ZSL is re-enabled outright; otherwise
                    // updateZslState works it out from what remains.
                    if (session.attachState.attachedConfigs().isEmpty()) {
                        session.cameraControl.focusControl.setZslDisabled(false)
                    } else {
                        session.updateZslState()
                    }
                    // Close the camera once no use case needs a capture session any more
                    if (session.attachState.sessionConfigs().isEmpty()) {
                        // Teardown order: drop the use count, reset the old capture session,
                        // deactivate the control, then store a fresh capture session object in its
                        // place.
                        session.cameraControl.decrementUseCount()
                        session.resetCaptureSession()
                        session.cameraControl.setActive(false)
                        session.captureSession = session.newCaptureSession()
                        session.debugLog("Closing camera.", null)
                        // A camera pending open returns to INITIALIZED. An opened or configured
                        // one moves to CLOSING and is closed. One opening or reopening moves to
                        // CLOSING and is finished here only if its reopen was cancelled. Any other
                        // state is just logged.
                        when (session.state) {
                            Camera2Session.InternalState.PENDING_OPEN -> {
                                // A camera still pending open must not have a device yet; that
                                // condition is handed to StateChecks.check.
                                StateChecks.check(null, session.cameraDevice == null)
                                session.setState(Camera2Session.InternalState.INITIALIZED)
                            }
                            Camera2Session.InternalState.OPENED,
                            Camera2Session.InternalState.CONFIGURED -> {
                                session.setState(Camera2Session.InternalState.CLOSING)
                                session.closeCamera()
                            }
                            Camera2Session.InternalState.OPENING,
                            Camera2Session.InternalState.REOPENING -> {
                                // If cancel returns false, the state still becomes CLOSING, but
                                // finishClose is not called here.
                                val cancelled = session.reopenHandler.cancel()
                                session.setState(Camera2Session.InternalState.CLOSING)
                                if (cancelled) {
                                    StateChecks.check(null, session.isReadyToClose())
                                    session.finishClose()
                                }
                            }
                            else -> session.debugLog("close() ignored due to being in state: " + session.state, null)
                        }
                    } else {
                        // Some use cases still need a session: its config is rebuilt and the
                        // session reset, and it is reopened at once only when the camera is
                        // OPENED.
                        session.updateCaptureSessionConfig()
                        session.resetCaptureSession()
                        if (session.state == Camera2Session.InternalState.OPENED) {
                            session.openCaptureSession()
                        }
                    }
                }
            }
            2 -> {
                (this.target as CameraCaptureCallbackHolder).callback.onReady(this.arg as CameraCaptureSession)
                Unit
            }
            3 -> (this.target as CameraAvailabilityHolder).listener.onCameraAvailable(this.arg as String)
            4 -> (this.target as ImageCaptureHolder).complete(this.arg as Completer)
            5 -> (this.target as ImageAnalysisHolder).uploader().accept(this.arg as androidx.camera.core.d)
            6 -> {
                val holder = this.target as FutureCallbackHolder
                val observer = this.arg as CompleterHolder
                // Only ExecutionException and InterruptedException are caught and sent to onError;
                // anything else thrown propagates out of run.
                try {
                    observer.onSuccess(holder.future.value)
                } catch (e: ExecutionException) {
                    observer.onError(e)
                } catch (e: InterruptedException) {
                    observer.onError(e)
                }
            }
            7 -> {
                val machine = this.target as CameraStateMachine
                // Identity comparison: the state change runs only if the token handed in is still
                // the machine's current one, so a task posted for an older token does nothing.
                if (this.arg as StateToken === machine.currentToken) {
                    machine.handleStateChange()
                }
            }
            8 -> (this.arg as PreviewSurfaceHolder).surfaceProvider.setSurface(this.target as Surface)
            9 -> {
                // The bare cast smart-casts target, so the next line can use pending without
                // casting again.
                this.target as ConnectionCallbackHolder
                this.target.pending.remove(this@SwitchingRunnableUnused.arg as CompleterHolder)
            }
            10 -> AFi1qSDK.a(this.target as AFi1qSDK, this@SwitchingRunnableUnused.arg as Context)
            11 -> {
                val context = this.target as Context
                val logger = this.arg as FacebookLogger
                val bundle = Bundle()
                val classNames = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                // keys pairs index by index with classNames; both hold eleven entries in matching
                // order, and the loop below relies on that.
                val keys = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                // One bit per kit class found on the classpath
                var bitmask = 0
                // Indexes 0 to 10 cover all eleven. For example, if only Core and Login load, bits
                // 0 and 1 give a bitmask of 3, and the bundle holds core_lib_included and
                // login_lib_included.
                for (i in 0..10) {
                    // A class that is not found is skipped, leaving its bit at 0 and its key out
                    // of the bundle.
                    try {
                        Class.forName(classNames[i])
                        bundle.putInt(keys[i], 1)
                        bitmask = bitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                    }
                }
                val sharedPreferences: SharedPreferences =
                    context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The event is logged only when the mask differs from the stored one, which reads
                // as 0 when nothing is stored. So it fires on a change in the set of kits, and
                // with no kits found and nothing stored it is not logged.
                if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.logEvent("fb_sdk_initialize", bundle)
                }
            }
            12 -> {
                this.target as PurchaseHistoryQuerier
                // Skipped entirely once CrashGuard reports PurchaseHistoryQuerier as already
                // reported.
                if (!CrashGuard.isReported(PurchaseHistoryQuerier::class.java)) {
                    try {
                        // The purchases are copied into a new ArrayList before being passed, and a
                        // throw is handed to CrashGuard.report instead of leaving run.
                        target.fetchHistory(ArrayList(target.purchases), this.arg as Runnable)
                    } catch (th: Throwable) {
                        CrashGuard.report(PurchaseHistoryQuerier::class.java, th)
                    }
                }
            }
            13 -> PredictedEventProcessor.process(this.target as String, this.arg as String, FloatArray(0))
            // target is a map entry whose key is the subscriber; the entry's value is not used.
            14 -> ((this.target as Map.Entry<*, *>).key as EventSubscriber).onEvent(this.arg as EventParams2)
            15 -> {
                val callable = this.target as Callable<*>
                val callback = this.arg as BackgroundTask.Callback
                // Any Exception goes to onFailure, including one thrown by onSuccess itself; an
                // Error still escapes run.
                try {
                    val result = callable.call()
                    callback.onSuccess(result)
                } catch (e: Exception) {
                    callback.onFailure(e)
                }
            }
            // Cases 16 and 17 do the same for two collector types: a session is added only when
            // createSession returns non-null.
            16 -> {
                this.target as TraceCollector
                val timer2 = this.arg as Timer
                target.createSession(timer2)?.also {
                    target.sessions.add(it)
                }
            }
            17 -> {
                this.target as TimerCollector
                val timer: Timer = this.arg as Timer
                target.createSession(timer)?.also {
                    target.sessions.add(it)
                }
            }
            // The safe call skips resolving when the resolver has no listener; the second argument
            // is the literal true.
            18 -> (this.target as TaskHolder).resolver.listener?.onResolved(this.arg as LinkSource, true)
            19 -> (this.target as Callback).onError(this.arg as String)
        }
    }

}
