/*
 * Turns one face-tracking result into on-screen feedback and frame collection for video
 * identification. Each call receives whether the face is centered, too close or too far, plus a
 * progress value. It reports step progress to the listener, then picks a hint from facing
 * direction, distance and the view's current phase. It reads and writes state shared on the view:
 * the hold and distance-timer flags, the countdown and three timers. Because of that, each call
 * depends on what earlier calls left there.
 */
package uz.myid.android.sdk

import com.google.mlkit.vision.face.Face
import uz.myid.android.sdk.presentation.videoIdentification.VideoIdentificationScreen
import uz.myid.android.sdk.ui.component.VideoGraphicView

/**
 * Face-state callback for [VideoGraphicView]: updates the step progress, the shown hint
 * and the hold/distance timers, and collects frames while the face is positioned well.
 */
class FaceStateHandler(
    val graphicView: VideoGraphicView,
    val face: Face,
    val faceMesh: FaceMeshResult,
    val index: Int,
    val total: Int,
) : (Boolean, Boolean, Boolean, Float) -> Unit {

    /**
     * Arguments arrive by position, so the fourth value becomes xFace below and is passed on as
     * step progress.
     */
    override fun invoke(centered: Boolean, tooClose: Boolean, tooFar: Boolean, progress: Float) {
        updateViewState(centered, tooClose, tooFar, progress)
    }

    private fun updateViewState(
        isFaceInGuideFrame: Boolean,
        isFaceTooClose: Boolean,
        isFaceTooFar: Boolean,
        xFace: Float,
    ) {
        // Despite its name, this holds the view's current phase rather than a progress number, and
        // every branch below compares against it.
        val effectiveProgress = graphicView.phase

        // In Detect with the face outside the guide frame, progress is reported as 0. In Moving
        // after the hold has begun, the value is passed with the flag set to true, and any other
        // case passes it with false. A non-null listener is cast to VideoIdentificationScreen, so
        // it must be one.
        if (effectiveProgress == DetectionPhase.Detect && !isFaceInGuideFrame) {
            val l = graphicView.listener
            if (l != null) (l as VideoIdentificationScreen).updateStepProgress(0f, effectiveProgress, false)
        } else if (effectiveProgress == DetectionPhase.Moving && graphicView.isHoldStarted) {
            val l = graphicView.listener
            if (l != null) (l as VideoIdentificationScreen).updateStepProgress(xFace, effectiveProgress, true)
        } else {
            val l = graphicView.listener
            if (l != null) (l as VideoIdentificationScreen).updateStepProgress(xFace, effectiveProgress, false)
        }
        // The facing check comes first, so while the face is turned away this call shows no
        // distance hint, collects no frame and starts no timer.
        if (!FaceOrientationChecker.isFacingCamera(face)) {
            // The rotation hint is held back only while the distance countdown runs and no hold
            // has begun, which keeps that countdown hint on screen.
            if (graphicView.isHoldStarted || !graphicView.isDistanceTimerRunning) {
                graphicView.showHint(FaceAction.HeadRotation, false)
            }
        } else {
            when {
                // Too close is tested before too far, so if both flags are true only the GetCloser
                // path runs.
                isFaceTooClose -> {
                    when (graphicView.phase) {
                        DetectionPhase.Detect -> graphicView.showHint(FaceAction.GetCloser, true)
                        DetectionPhase.Moving -> {
                            if (graphicView.isHoldStarted) {
                                graphicView.showHint(FaceAction.GetCloser, true)
                            } else {
                                // The running flag makes the distance timer start once per
                                // episode; the flag is cleared and the timer cancelled once the
                                // face is positioned well.
                                if (!graphicView.isDistanceTimerRunning) {
                                    graphicView.isDistanceTimerRunning = true
                                    // Cancelling before starting stops any earlier run first, and
                                    // any exception from either call is swallowed.
                                    try {
                                        graphicView.distanceTimer.cancel()
                                        graphicView.distanceTimer.start()
                                    } catch (e: Throwable) {
                                    }
                                }
                                graphicView.showCountdownHint(FaceAction.GetCloser, graphicView.countdown)
                            }
                            // The frame is recorded with the handler's index and total, alongside
                            // the mesh bounds, the head Euler angles and the mesh points.
                            val l = graphicView.listener
                            if (l != null)
                                (l as VideoIdentificationScreen).collectedFrames.add(
                                    FrameData(
                                        faceMesh.bounds,
                                        face.headEulerAngleX,
                                        face.headEulerAngleY,
                                        face.headEulerAngleZ,
                                        faceMesh.allPoints,
                                        index,
                                        total
                                    )
                                )
                            val l2 = graphicView.listener
                            if (l2 != null) (l2 as VideoIdentificationScreen).playGuideVoice(FaceAction.GetCloser)
                        }
                        else -> {}
                    }
                }
                // In Moving, the too-far path shows its hint or countdown and plays the MoveAway
                // voice but adds no frame.
                isFaceTooFar -> {
                    when (graphicView.phase) {
                        DetectionPhase.Detect -> graphicView.showHint(FaceAction.MoveAway, true)
                        DetectionPhase.Moving -> {
                            if (graphicView.isHoldStarted) {
                                graphicView.showHint(FaceAction.MoveAway, true)
                            } else {
                                if (!graphicView.isDistanceTimerRunning) {
                                    graphicView.isDistanceTimerRunning = true
                                    try {
                                        graphicView.distanceTimer.cancel()
                                        graphicView.distanceTimer.start()
                                    } catch (e: Throwable) {
                                    }
                                }
                                graphicView.showCountdownHint(FaceAction.MoveAway, graphicView.countdown)
                            }
                            val l2 = graphicView.listener
                            if (l2 != null) (l2 as VideoIdentificationScreen).playGuideVoice(FaceAction.MoveAway)
                        }
                        else -> {}
                    }
                }
                else -> {
                    // Only the Detect phase asks the user to frame the face; in other phases a
                    // face outside the guide frame still falls through to collection.
                    if (graphicView.phase == DetectionPhase.Detect && !isFaceInGuideFrame) {
                        graphicView.showHint(FaceAction.FrameYourFaceInOval, true)
                    } else {
                        val l = graphicView.listener
                        if (l != null)
                            (l as VideoIdentificationScreen).collectedFrames.add(
                                FrameData(
                                    faceMesh.bounds,
                                    face.headEulerAngleX,
                                    face.headEulerAngleY,
                                    face.headEulerAngleZ,
                                    faceMesh.allPoints,
                                    index,
                                    total
                                )
                            )
                        // Clearing the flag and cancelling here lets the next too-close or too-far
                        // episode restart the distance countdown.
                        graphicView.isDistanceTimerRunning = false
                        try {
                            graphicView.distanceTimer.cancel()
                        } catch (e: Throwable) {
                        }
                        // Face is positioned well: start the hold timer of the current phase once
                        if (!graphicView.isHoldStarted) {
                            // The hint shows the countdown value left from earlier calls, because
                            // countdown is reset to 0 only after this line.
                            graphicView.showCountdownHint(FaceAction.HoldSteady, graphicView.countdown)
                            when (graphicView.phase) {
                                // Setting isHoldStarted stops later calls from restarting the
                                // timer. Detect and Moving each reset countdown to 0 and restart
                                // their own timer, while other phases start nothing.
                                DetectionPhase.Detect -> {
                                    graphicView.isHoldStarted = true
                                    graphicView.countdown = 0
                                    try {
                                        graphicView.detectTimer.cancel()
                                        graphicView.detectTimer.start()
                                    } catch (e: Throwable) {
                                    }
                                }
                                DetectionPhase.Moving -> {
                                    graphicView.isHoldStarted = true
                                    graphicView.countdown = 0
                                    val l2 = graphicView.listener
                                    if (l2 != null) {
                                        val screen = l2 as VideoIdentificationScreen
                                        // isFaceDetected is set once, and only while capture is
                                        // not finished.
                                        if (!screen.isCaptureFinished && !screen.isFaceDetected) {
                                            screen.isFaceDetected = true
                                        }
                                    }
                                    try {
                                        graphicView.movingTimer.cancel()
                                        graphicView.movingTimer.start()
                                    } catch (e: Throwable) {
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }
}
