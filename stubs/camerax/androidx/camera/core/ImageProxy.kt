// Stand-in for CameraX's androidx.camera.core ImageProxy and ImageInfo (CameraX is not served on
// Maven Central): only the members that the app calls. A frame of the stand-in camera, which has
// no sensor, is a blank bitmap with no media image behind it.
package androidx.camera.core

import android.graphics.Bitmap
import android.media.Image

interface ImageProxy : AutoCloseable {
    val width: Int
    val height: Int
    val image: Image?
    val imageInfo: ImageInfo

    fun toBitmap(): Bitmap

    override fun close()
}

interface ImageInfo {
    val rotationDegrees: Int
}
