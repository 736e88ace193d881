/*
 * Turns each camera frame's face detection results into overlay updates on the video
 * identification screen. Once capture has started, frames are ignored. A frame with exactly one
 * mesh and one face is drawn with its crop bounds. Any other frame adds to a counter kept on the
 * screen, and after a run of such frames the frame-your-face hint is shown.
 */
package uz.myid.android.sdk

import com.google.mlkit.vision.face.Face
import uz.myid.android.sdk.presentation.videoIdentification.VideoIdentificationScreen

/**
 * Called on each processed camera frame to update the face overlay.
 */
internal class FaceFrameHandler(
    private val screen: VideoIdentificationScreen
) : ComposableItemsFunction {

    override fun invoke(
        meshResults: List<FaceMeshResult>?,
        faces: List<Face>?,
        width: Int,
        height: Int,
    ) {
        if (screen.isCaptureStarted) return

        val graphic = screen.videoGraphic

        when {
            meshResults == null || faces == null -> {
                // Both failure branches share frameCount, and a good frame resets it. Starting
                // from 0, the count climbs to 6 over six bad frames, and the seventh bad frame in
                // a row shows the hint and returns the count to 0.
                if (screen.frameCount > 5) {
                    screen.frameCount = 0
                    graphic.value.showHint(
                        FaceNotDetectedQuality.FrameYourFaceInOval,
                        false
                    )
                } else {
                    screen.frameCount++
                }
            }

            // Both lists are known non-null here. No face, or more than one face or mesh, is
            // treated the same as no detection.
            meshResults.size != 1 || faces.size != 1 -> {
                if (screen.frameCount > 5) {
                    screen.frameCount = 0
                    graphic.value.showHint(
                        FaceNotDetectedQuality.FrameYourFaceInOval,
                        false
                    )
                } else {
                    screen.frameCount++
                }
            }

            else -> {
                // Resetting here means the hint needs a fresh run of bad frames after any good
                // one.
                screen.frameCount = 0
                val meshResult = meshResults.first()
                val face = faces.first()
                val analyzer = screen.faceAnalyzer.value
                // The crop bounds come from the face's bounding box and this frame's size, and
                // drawFace receives the same size.
                val cropRect = analyzer.computeCropBounds(
                    face.boundingBox,
                    width,
                    height
                )
                graphic.value.drawFace(
                    meshResult,
                    face,
                    cropRect,
                    width,
                    height
                )
            }
        }
    }
}
