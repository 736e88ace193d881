/*
 * Runs face-geometry detection on the screen's vision processor, using the screen's captured
 * frames, its captured bitmap and the given bitmap. Results, state changes and errors go to
 * handler objects. Those handlers are bound to the screen, and the result handler also receives
 * the front, back and selfie image strings.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap

import uz.myid.android.sdk.presentation.videoIdentification.VideoIdentificationScreen

suspend fun submitVideoCoroutine(screen: VideoIdentificationScreen, bitmap: Bitmap, frontImage: String, backImage: String, selfieImage: String) {
    screen.visionProcessor.value.run {
        detectFaceGeometry(
            frames = screen.capturedFrames,
            capturedBitmap = screen.capturedBitmap,
            bitmap = bitmap,
            onResult = VideoCaptureResultHandler(screen = screen, frontImage = frontImage, bitmap = bitmap, backImage = backImage, selfieImage = selfieImage),
            onStateChanged = VideoStateHandler(screen, frontImage),
            onError = VideoErrorHandler(screen)
        )
    }
}
