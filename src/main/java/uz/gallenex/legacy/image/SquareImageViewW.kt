/*
 * Square image view sized by width: after the normal measure pass the height is replaced by the
 * measured width, so 120×80 becomes 120×120.
 */
package uz.gallenex.legacy.image

import android.content.Context
import android.util.AttributeSet

class SquareImageViewW(
    context: Context, attrs: AttributeSet?
) : AppImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val h = measuredWidth
        setMeasuredDimension(h, h)
    }
}
