/*
 * Every finder here is a no-argument function that calls ActivityCompat.requireViewById on the
 * screen, an Activity, with one id from the app's R class. That call throws
 * IllegalArgumentException when the layout has no view with that id, so a finder must run only
 * after the screen has set its content view. Each call searches again, and nothing is cached here.
 * The declared type must match the view that the layout puts under that id, or the cast fails
 * where the result is used.
 */
package uz.myid.android.sdk

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.constraintlayout.widget.ConstraintLayout
import uz.anormobile.retail.R
import uz.myid.android.sdk.presentation.identification.FaceDetectorScreen
import uz.myid.android.sdk.ui.component.FaceGraphicView
import uz.myid.android.sdk.ui.component.LoadingView

/** The face screen's views, looked up in its layout on first use. */
internal class BackButtonFinder(private val screen: FaceDetectorScreen) : () -> ImageButton {
    /**
     * btn_back must be an ImageButton in the layout; a plain Button under that id fails the cast.
     */
    override fun invoke(): ImageButton = ActivityCompat.requireViewById(screen, R.id.btn_back)
}

internal class OrgLogoFinder(private val screen: FaceDetectorScreen) : () -> ImageView {
    override fun invoke(): ImageView = ActivityCompat.requireViewById(screen, R.id.img_org_logo)
}

internal class MessageViewFinder(private val screen: FaceDetectorScreen) : () -> TextView {
    override fun invoke(): TextView = ActivityCompat.requireViewById(screen, R.id.tv_message)
}

internal class PreviewViewFinder(private val screen: FaceDetectorScreen) : () -> PreviewView {
    override fun invoke(): PreviewView = ActivityCompat.requireViewById(screen, R.id.preview_view)
}

internal class GraphicViewFinder(private val screen: FaceDetectorScreen) : () -> FaceGraphicView {
    override fun invoke(): FaceGraphicView = ActivityCompat.requireViewById(screen, R.id.graphic_view)
}

internal class CheckImageFinder(private val screen: FaceDetectorScreen) : () -> ImageView {
    override fun invoke(): ImageView = ActivityCompat.requireViewById(screen, R.id.img_check)
}

internal class ContentPreviewFinder(private val screen: FaceDetectorScreen) : () -> ConstraintLayout {
    override fun invoke(): ConstraintLayout = ActivityCompat.requireViewById(screen, R.id.content_preview)
}

internal class ContentLoadingFinder(private val screen: FaceDetectorScreen) : () -> LoadingView {
    override fun invoke(): LoadingView = ActivityCompat.requireViewById(screen, R.id.content_loading)
}
