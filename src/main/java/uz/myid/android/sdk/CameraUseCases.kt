package uz.myid.android.sdk

import android.content.Context
import android.util.Size
import com.google.mlkit.vision.face.FaceDetectorOptions
import uz.gallenex.retail.utils.camera.facedetector.GraphicOverlay

/** What the face camera calls on the flow: the taken photo's path goes on; back as the face check's screens go back. */
interface CameraNavigator : PhotoCaptureCallbacks, IdentificationNavigator

/** The face camera's detector settings and analysis resolution. */
object CameraConfigUtils {

    /** Fast detection with classification (open eyes), for faces of at least a fifth of the frame. */
    fun createOptions(context: Context): FaceDetectorOptions =
        FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setMinFaceSize(0.2f)
            .build()

    /**
     * The analysis resolution: 480 pixels across with the screen's aspect, sideways for the sensor
     * (width is the long side); null when the screen size is unknown.
     */
    fun getSize(lensFacing: Int, context: Context): Size? {
        val metrics = context.resources.displayMetrics
        val shortSide = minOf(metrics.widthPixels, metrics.heightPixels)
        val longSide = maxOf(metrics.widthPixels, metrics.heightPixels)
        if (shortSide <= 0) return null
        return Size(480 * longSide / shortSide, 480)
    }
}

/** The face camera screen was shown. */
class TrackScreenAction : AnalyticsEvent2("face_camera_view", "RemoteID")

/**
 * The face camera's frame size for the overlay. The overlay draws image coordinates one to one,
 * so a new source only drops the graphics drawn for the frames before it.
 */
fun GraphicOverlay.setImageSourceInfo(imageWidth: Int, imageHeight: Int) {
    clear()
}
