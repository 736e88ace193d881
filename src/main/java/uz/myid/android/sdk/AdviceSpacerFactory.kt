/*
 * Creates a new ImageView with a transparent background in the AdviceView's context on every call,
 * so each caller gets its own view.
 */
package uz.myid.android.sdk

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import uz.myid.android.sdk.ui.component.AdviceView

class AdviceSpacerFactory(val view: AdviceView) : () -> ImageView {
    override fun invoke(): ImageView {
        return ImageView(view.context).apply {
            layoutParams = createLayoutParams(context, -2, -2)
            setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
