/*
 * Factory that builds a face-detection progress view in the video view's context, sized to fill
 * its parent.
 */
package uz.myid.android.sdk

import android.widget.FrameLayout
import android.view.View
import uz.myid.android.sdk.ui.component.VideoGraphicView

class VideoSurfaceCreator(private val videoView: VideoGraphicView) : () -> View {
    override fun invoke(): View {
        val view = FaceDetectionProgressView(videoView.context)
        // -1 is MATCH_PARENT for both width and height; the FrameLayout params assume a
        // FrameLayout parent.
        view.layoutParams = FrameLayout.LayoutParams(-1, -1)
        return view
    }
}
