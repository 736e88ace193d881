/*
 * FrameLayout whose only child is a lazily created DocumentBackgroundView. The delegate exists
 * before the constructor body runs, so the view can be added right away.
 */
package uz.myid.android.sdk.ui.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import uz.myid.android.sdk.DocumentBackgroundView
import uz.myid.android.sdk.DocumentViewFactory
import uz.myid.android.sdk.createLazy

internal class DocumentGraphicView : FrameLayout {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Clears any existing children before adding the background view as the only one.
        removeAllViews()
        addView(backgroundView)
    }

    private val backgroundView: DocumentBackgroundView by createLazy(DocumentViewFactory(this))
}
