/*
 * Shows an icon inside a 40dp square with a 1dp border and small rounded corners, and treats
 * vectors and other drawables differently. setImageDrawable decides per drawable: a vector gets
 * the grey tint and centered placement, and is rasterized with its longer side at 24dp. Any other
 * drawable is shown untinted and fit to the cell.
 */
package uz.gallenex.uikit.view.icon

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import uz.anormobile.retail.R
import uz.myid.android.sdk.ColorAttrResolver
import uz.myid.android.sdk.DrawableUtils

class IconCell @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
) : ShapeableImageView(context, attrs) {
	private val tintColor = ColorAttrResolver.resolveAttr(R.attr.colorIconGreyLight, context)

	init {
		imageTintList = ColorStateList.valueOf(tintColor)
		strokeColor = ColorStateList.valueOf(ColorAttrResolver.resolveAttr(R.attr.colorIconBorder, context))
		strokeWidth = resources.getDimension(R.dimen.ui_1dp)
		shapeAppearanceModel = shapeAppearanceModel.toBuilder()
			.setAllCornerSizes(resources.getDimension(R.dimen.corner_radius_small))
			.build()
		val padding = resources.getDimensionPixelSize(R.dimen.ui_1dp)
		// Padding equal to the stroke width keeps the image inside the 1dp border.
		setPadding(padding, padding, padding, padding)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val exactMeasureSpec = MeasureSpec.makeMeasureSpec(resources.getDimensionPixelSize(R.dimen.ui_40dp), MeasureSpec.EXACTLY)
		super.onMeasure(exactMeasureSpec, exactMeasureSpec)
	}

	override fun setImageDrawable(drawable: Drawable?) {
		val isVector = drawable is VectorDrawable
		// The tint is reset on every call, so a bitmap shown after a vector loses the grey tint.
		imageTintList = if (isVector) {
			ColorStateList.valueOf(tintColor)
		} else {
			null
		}
		scaleType = if (isVector) {
			ScaleType.CENTER
		} else {
			ScaleType.FIT_CENTER
		}
		val drawable2 = if (drawable is VectorDrawable) {
			val iconResizeHeight = resources.getDimensionPixelSize(R.dimen.ui_24dp)
			// The longer side is rasterized at 24dp, so a non-square vector keeps its aspect ratio.
			val iconResized = DrawableUtils.toBitmap(drawable).let { bitmap ->
				val longer = maxOf(bitmap.width, bitmap.height)
				// For example, a 48 by 24 px vector with 24dp at 72 px has a longer side of 48,
				// giving 72 by 36 px; maxOf(1, ...) keeps a very thin side from rounding down to
				// 0.
				Bitmap.createScaledBitmap(bitmap, maxOf(1, iconResizeHeight * bitmap.width / longer), maxOf(1, iconResizeHeight * bitmap.height / longer), false)
			}
			BitmapDrawable(resources, iconResized)
		} else drawable
		super.setImageDrawable(drawable2)
	}
}
