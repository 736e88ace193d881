/*
 * Builds a new FaceOvalView in the graphic view's context, with FrameLayout parameters that fill
 * the parent; each call gives a fresh view.
 */
package uz.myid.android.sdk

import android.widget.FrameLayout
import uz.myid.android.sdk.ui.component.FaceGraphicView

internal class FaceGraphicLayoutFactory(private val view: FaceGraphicView) : () -> FaceOvalView {
    override fun invoke(): FaceOvalView = FaceOvalView(view.context).apply {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }
}
