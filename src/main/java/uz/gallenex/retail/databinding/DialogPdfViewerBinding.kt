package uz.gallenex.retail.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import uz.anormobile.retail.R

/**
 * Binding of dialog_pdf_viewer: [b] the pages' frame, [c] close, [d] open in the browser,
 * [f] the swipe hint animation over the [h] shade, [g] the load progress.
 */
class DialogPdfViewerBinding private constructor(
    private val rootView: View,
    val b: FrameLayout,
    val c: ImageView,
    val d: ImageView,
    val f: LottieAnimationView,
    val g: ProgressBar,
    val h: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = DialogPdfViewerBinding(
            view,
            view.findViewById(R.id.pdfContainer)!!,
            view.findViewById(R.id.pdfClose)!!,
            view.findViewById(R.id.pdfOpenInBrowser)!!,
            view.findViewById(R.id.pdfSwipeHint)!!,
            view.findViewById(R.id.pdfProgress)!!,
            view.findViewById(R.id.pdfSwipeShade)!!,
        )
    }
}
