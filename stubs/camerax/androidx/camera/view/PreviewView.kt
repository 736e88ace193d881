// Stand-in for CameraX's androidx.camera.view.PreviewView (CameraX is not served on Maven Central):
// only the members that the app calls. An empty view: the stand-in camera shows no frames.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val surfaceProvider: Preview.SurfaceProvider = object : Preview.SurfaceProvider {}
    var controller: CameraController? = null
}
