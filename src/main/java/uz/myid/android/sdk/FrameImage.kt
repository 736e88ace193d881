package uz.myid.android.sdk

import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy

/**
 * One analysis frame from the camera, with its size.
 */
class FrameImage(val imageProxy: ImageProxy) {
    val width: Float = imageProxy.width.toFloat()
    val height: Float = imageProxy.height.toFloat()
    val imageInfo: ImageInfo get() = imageProxy.imageInfo
}
