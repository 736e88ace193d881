/*
 * Implements several callback interfaces on one class. Each method casts target to the type its
 * callback needs, and attach also branches on kind. The camera branches either fire an
 * auto-exposure precapture or park a future's completer on a session or capture. The other methods
 * evaluate a piecewise transfer curve, turn a fragment result into a repeat action, update map
 * camera state, or route a circle click. A dispatcher whose target does not match the interface it
 * is called through fails the cast.
 */
package uz.myid.android.sdk

import android.hardware.camera2.CaptureRequest
import android.os.Bundle
import com.quatalin.hce.internal.callback.FailureCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import java.util.ArrayList
import java.util.Collections

// Members of the R8-merged CallbackDispatcher2 that no file in the build constructs (other versions' callbacks); kept whole, out of the build.

/**
 * Shared callback implementation; [kind] selects which body runs for callbacks with several variants.
 */
class CallbackDispatcher2(val target: Any?, val kind: Int) :
    FutureAdapter.Resolver, TransferCurve, FailureCallback,
    GoogleMap.OnCircleClickListener,
    GoogleMap.OnCameraMoveStartedListener,
    ValueMapper,
    DispatchCallback {

    /**
     * Each branch returns a string naming the operation the completer belongs to; every kind other
     * than 0 and 1 falls to the capture-completion branch.
     */
    override fun attach(completer: FutureAdapter.Completer): Any? {
        return when (kind) {
            0 -> {
                val task = target as CapturePipeline.PrecaptureTask
                val focusControl = task.camera.focusControl
                // An inactive focus control fails the completer at once with a cancellation error
                // and sends no request, yet the pipeline state is still marked as triggered
                // afterwards in both cases.
                if (!focusControl.isActive) {
                    completer.fail(CameraOps.OperationCanceledError("Camera is not active."))
                } else {
                    val builder = CaptureSettings.Builder()
                    builder.templateType = focusControl.template
                    builder.useRepeatingSurface = true
                    val options = MutableOptions.create()
                    // Value 1 is Camera2's CONTROL_AE_PRECAPTURE_TRIGGER_START, sent once on the
                    // template the focus control chose.
                    options.insertOption(
                        RequestOptionsConfig.createOption(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER),
                        1
                    )
                    builder.addImplementationOptions(RequestOptionsConfig(OptionsSnapshot.from(options)))
                    // On this path the completer is handed to PrecaptureCallback, and this method
                    // does not complete it itself.
                    builder.addCaptureCallback(PrecaptureCallback(completer))
                    focusControl.control.submitCaptureRequests(Collections.singletonList(builder.build()))
                }
                task.pipelineState.aePrecaptureTriggered = true
                "AePreCapture"
            }
            1 -> {
                val session = target as CameraSession
                synchronized(session.lock) {
                    // Only one release may be pending: a second attach while releaseCompleter is
                    // still set fails this check, and the lock keeps the check and the assignment
                    // together.
                    Checks.checkState("Release completer expected to be null", session.releaseCompleter == null)
                    session.releaseCompleter = completer
                    "Release[session=$session]"
                }
            }
            else -> {
                (target as CaptureCompletion).completer = completer
                "CaptureCompleteFuture"
            }
        }
    }


    /**
     * At or above threshold it returns (scale·d + offset)^gamma, below it d·linearSlope; with
     * threshold 0.5, scale 1, offset 0, gamma 2 and linearSlope 0.5, d = 0.6 gives 0.36 and d =
     * 0.4 gives 0.2.
     */
    override fun evaluate(d: Double): Double {
        val o = target as TransferParams
        return if (d >= o.threshold) {
            Math.pow(o.scale * d + o.offset, o.gamma)
        } else {
            d * o.linearSlope
        }
    }

    override fun onFragmentResult(bundle: Bundle, requestKey: String) {
        val fragment = target as TransferMainFragment
        // Only the key's presence counts; its value is never read.
        if (bundle.containsKey("REPEAT_ARGUMENT")) {
            fragment.actions().accept(TransferMainAction.Repeat)
        }
    }

    override fun onCameraMoveStarted(reason: Int) {
        val controller = target as MapController
        val cameraState = controller.cameraState
        // Reason codes with no matching MoveStartReason become UNKNOWN instead of failing.
        val moveReason = MoveStartReason.values().firstOrNull { it.value == reason } ?: MoveStartReason.UNKNOWN
        // The reason is stored before isMoving turns true, so an observer of isMoving finds the
        // reason already set.
        cameraState.moveReason.value = moveReason
        controller.cameraState.isMoving.value = true
    }

    override fun onCircleClick(circle: Circle) {
        val applier = target as MapNodeApplier
        // Nodes are checked in list order, and the first circle handler that returns true consumes
        // the click, so later nodes are not called.
        for (node in applier.nodes as ArrayList<MapNode>) {
            if (node is OverlayNode && circle == null) {
                continue
            }
            if (node !is CircleNode) {
                continue
            }
            val onClick = node.onClick.value as ((Circle) -> Any?)?
            if (onClick != null && onClick(circle) == true) {
                break
            }
        }
    }
}
