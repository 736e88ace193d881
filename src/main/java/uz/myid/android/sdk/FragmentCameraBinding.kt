/*
 * Wraps the camera screen's root and its three views, which bind finds with
 * ViewCompat.requireViewById.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.camera.view.PreviewView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R
import uz.gallenex.retail.utils.camera.facedetector.GraphicOverlay

/** Binding of fragment_camera: the camera preview, the face overlay over it and the capture button. */
class FragmentCameraBinding(
    private val rootView: FrameLayout,
    val previewView: PreviewView,
    val graphicOverlay: GraphicOverlay,
    val captureButton: Button,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * The root must be a FrameLayout, else the cast throws; requireViewById throws
         * IllegalArgumentException when an id is missing, so all three views are present.
         */
        @JvmStatic
        fun bind(view: View): FragmentCameraBinding = FragmentCameraBinding(
            view as FrameLayout,
            ViewCompat.requireViewById(view, R.id.previewView),
            ViewCompat.requireViewById(view, R.id.graphicOverlay),
            ViewCompat.requireViewById(view, R.id.captureButton),
        )
    }
}
