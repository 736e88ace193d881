/*
 * Builds the white rounded-corner cover for a DocumentGraphicView, using its context and filling
 * the parent frame in both directions.
 */
package uz.myid.android.sdk

import android.widget.FrameLayout
import uz.myid.android.sdk.ui.component.DocumentGraphicView

internal class DocumentViewFactory(private val view: DocumentGraphicView) : () -> DocumentBackgroundView {
    override fun invoke(): DocumentBackgroundView = DocumentBackgroundView(view.context).apply {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }
}
