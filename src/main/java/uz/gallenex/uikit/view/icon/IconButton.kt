/*
 * Draws a fixed-size square icon button whose size, background and icon handling all come from one
 * Size entry read from XML attributes. The init block reads the attributes and fixes the size. It
 * then installs the background and adds rounded corners for every variant except the outline one.
 * onMeasure ignores the parent's constraints and uses that size. setImageDrawable rasterizes
 * vector icons to a 24dp square, and the outline variant tints them first.
 */
package uz.gallenex.uikit.view.icon

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.graphics.BlendModeCompat
import com.google.android.material.imageview.ShapeableImageView
import uz.anormobile.retail.R
import uz.myid.android.sdk.ColorAttrResolver
import uz.myid.android.sdk.ColorFilterFactory
import uz.myid.android.sdk.ComponentStyleable
import uz.myid.android.sdk.DrawableUtils

/**
 * A button that holds an small icon
 */
class IconButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
) : ShapeableImageView(context, attrs) {

	/**
	 * Each entry pairs a dimension with a theme attribute, except LARGE_OUTLINE, which uses a
	 * color resource; backgroundColor picks the resolver that matches.
	 */
	enum class Size(val sizeResId: Int, @AttrRes @ColorRes private val backgroundColorRes: Int, ) {
		LARGE(R.dimen.ui_48dp, R.attr.colorSubsectionBgDefault),
		LARGE_OUTLINE(R.dimen.ui_50dp, android.R.color.transparent),
		MEDIUM(R.dimen.ui_40dp, R.attr.colorSubsectionBgDefault),

		/**
		 * NONE is sized like LARGE, but setImageDrawable leaves its icons unscaled.
		 */
		NONE(R.dimen.ui_48dp, R.attr.colorSubsectionBgDefault);

		fun backgroundColor(context: Context): Int {
			return when (this) {
				LARGE_OUTLINE -> ColorAttrResolver.getColor(backgroundColorRes, context)
				else -> ColorAttrResolver.resolveAttr(backgroundColorRes, context)
			}
		}
	}

	private val size: Size
	private var sizePx: Int = resources.getDimensionPixelSize(R.dimen.ui_48dp)

	init {
		val styleAttrs = context.obtainStyledAttributes(
			attrs,
			ComponentStyleable.n,
			0,
			0,
		)
		// The attribute value is an ordinal into entries, so the default 0 gives LARGE. size must
		// be set before the icon below so that setImageDrawable can see it.
		size = Size.entries[styleAttrs.getInt(1,
			0)]

		if (styleAttrs.hasValue(0)) {
			setImageDrawable(styleAttrs.getDrawable(0))
		}
		styleAttrs.recycle()

		sizePx = resources.getDimensionPixelSize(size.sizeResId)

		val backgroundColor = size.backgroundColor(context)
		setBackgroundDrawable(backgroundColor)

		if (size != Size.LARGE_OUTLINE) {
			val shapeAppearance = this.shapeAppearanceModel.toBuilder()
				.setAllCornerSizes(resources.getDimension(R.dimen.corner_radius_medium))
				.build()
			setShapeAppearanceModel(shapeAppearance)
		}

		scaleType = ScaleType.CENTER
	}

	private fun setBackgroundDrawable(@ColorInt backgroundColor: Int) {
		val colorFilterList =
			ColorStateList.valueOf(ColorAttrResolver.getColor(R.color.black40, context))

		val shapeDrawable = GradientDrawable().apply {
			setColor(backgroundColor)
		}
		// The outline variant uses its own drawable resource and ignores the computed fill. The
		// other variants get a black40 ripple over the solid fill, with no mask, so the fill
		// bounds the ripple.
		val drawable: Drawable = when (size) {
			Size.LARGE_OUTLINE -> {
				ColorAttrResolver.getDrawable(
					R.drawable.ui_icon_button_background_outline,
					context
				)
			}

			else -> RippleDrawable(colorFilterList, shapeDrawable, null)
		}
		background = drawable
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Both dimensions become exactly sizePx, so MEDIUM, for example, always measures 40dp by
		// 40dp whatever the layout asks for.
		val exactMeasureSpec = MeasureSpec.makeMeasureSpec(sizePx, MeasureSpec.EXACTLY)
		super.onMeasure(exactMeasureSpec, exactMeasureSpec)
	}

	// The superclass constructor may call this before size is assigned
	@Suppress("SENSELESS_COMPARISON")
	override fun setImageDrawable(drawable: Drawable?) {
		if (size != null && size != Size.NONE) {
			val drawable2 = if (drawable is VectorDrawable) {
				if (size == Size.LARGE_OUTLINE) {
					// The SRC_IN filter is set before rasterizing, so the border color is baked
					// into the bitmap.
					drawable.colorFilter = ColorFilterFactory.createColorFilter(
						ColorAttrResolver.resolveAttr(R.attr.colorButtonBorder, context),
						BlendModeCompat.SRC_IN
					)
				}
				val iconResizeHeight = resources.getDimensionPixelSize(R.dimen.ui_24dp)
				val iconBitmap = DrawableUtils.toBitmap(drawable)
				// The bitmap is scaled without filtering to 24dp on both sides, for example 48 by
				// 48 px at density 2, whatever the source aspect.
				BitmapDrawable(
					resources,
					Bitmap.createScaledBitmap(
						iconBitmap,
						iconResizeHeight,
						iconResizeHeight,
						false
					)
				)
			} else drawable
			super.setImageDrawable(drawable2)
		} else super.setImageDrawable(drawable)
	}
}
