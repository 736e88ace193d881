/*
 * Shows up to seven images as a row of small overlapping circles. setThumbs rebuilds the children
 * on each call, and onMeasure and onLayout then read them back. Both use the same per-index step:
 * wide steps between the first four thumbs, narrow steps after that. Each thumb gets a slightly
 * lower elevation than the one before it, so earlier thumbs are drawn on top where they overlap.
 */
package uz.gallenex.uikit.view.other

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.updatePadding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RelativeCornerSize
import uz.anormobile.retail.R
import uz.myid.android.sdk.loadImage
import uz.myid.android.sdk.resolveAttr
import uz.myid.android.sdk.resolveDrawable

class CategoryThumbs(
    context: Context,
    set: AttributeSet?,
) : ViewGroup(context, set) {

    private val spacingSmall = context.resources.getDimensionPixelSize(R.dimen.ui_3dp)
    private val spacingMedium = context.resources.getDimensionPixelSize(R.dimen.ui_8dp)
    private val spacingLarge = context.resources.getDimensionPixelSize(R.dimen.ui_16dp)
    private val spacingXLarge = context.resources.getDimensionPixelSize(R.dimen.ui_21dp)

    private val thumbSize = context.resources.getDimensionPixelSize(R.dimen.ui_24dp)

    /**
     * Removes all existing thumbs first, so calling this again replaces the row instead of adding
     * to it. Items past the seventh are ignored. An empty list leaves no children and a width of
     * just the padding.
     */
    fun setThumbs(dataList: List<Any>) {
        removeAllViews()
        // Elevation drops by 0.01 per thumb (0.07, 0.06 … 0.01 for the seventh), so every thumb
        // stays above the next one.
        var thumbElevation = 0.07f
        dataList.take(7).forEachIndexed { index, data ->
            addView(
                ShapeableImageView(context).apply {
                    val borderSize = resources.getDimensionPixelSize(R.dimen.ui_1dp)
                    // The 1dp padding keeps the image inside the stroke drawn at the view's edge.
                    updatePadding(left = borderSize, top = borderSize, right = borderSize, bottom = borderSize)
                    elevation = thumbElevation
                    // The stroke colour follows the pressed state: the pressed subsection colour
                    // when pressed, the default one otherwise.
                    strokeColor = ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(-android.R.attr.state_pressed)),
                        intArrayOf(
                            resolveAttr(R.attr.colorSubsectionBgDefaultPressed, this@CategoryThumbs.context),
                            resolveAttr(R.attr.colorSubsectionBgDefault, this@CategoryThumbs.context),
                        ),
                    )
                    strokeWidth = borderSize.toFloat()
                    background = resolveDrawable(R.drawable.ui_rounded_corner_ripple_subsection_bg_default, context)
                    // Only the first four items load their own image. Indices 4 to 6 all show the
                    // same drawable instead, whatever their data is.
                    loadImage(
                        if (index < 4) data
                        else R.drawable.ui_rounded_subsection_bg_different
                    )
                    // A relative corner size of 0.5 rounds each corner by half the side, which
                    // turns the square view into a circle.
                    shapeAppearanceModel = shapeAppearanceModel
                        .toBuilder()
                        .setAllCornerSizes(RelativeCornerSize(0.5f))
                        .build()
                },
            )
            thumbElevation -= 0.01f
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var x = paddingLeft
        children.forEachIndexed { index, view ->
            view.layout(
                x,
                paddingTop,
                x + thumbSize,
                paddingTop + thumbSize,
            )
            // The step is thumbSize minus the spacing, so the next thumb overlaps this one. With
            // 24 and 8 the step is 16 after thumbs 0 to 2; with 21 it is 3 after thumb 3 onward.
            // This must stay in line with the widths summed in onMeasure.
            x += thumbSize - if (index in 0 until 3) spacingMedium else spacingXLarge
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first thumb takes its full size, every following one only its visible overlap step
        val width = paddingLeft + children.foldIndexed(0) { index, acc, _ ->
            val paddingBetween = when (index) {
                // With thumbSize 24, spacingLarge 16 and spacingSmall 3, seven thumbs measure 24 +
                // 3×16 + 3×3 = 81, plus the horizontal padding.
                0 -> thumbSize
                in 1 until 4 -> spacingLarge
                in 4 until 7 -> spacingSmall
                else -> 0
            }
            acc + paddingBetween
        } + paddingRight
        val height = paddingTop + thumbSize + paddingBottom
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec),
        )
    }

}
