/*
 * Square image view sized by height: after the normal measure pass the width is replaced by the
 * measured height, so 120×80 becomes 80×80.
 */
package uz.gallenex.legacy.image

import android.content.Context
import android.util.AttributeSet

class SquareImageViewH(
    context: Context, attrs: AttributeSet?
) : AppImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val h = measuredHeight
        setMeasuredDimension(h, h)
    }
}
