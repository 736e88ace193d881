/*
 * Shows a circular status badge that is always measured at exactly the ui_24dp size and holds
 * either a round image or a centered text child. setIconType first installs an oval
 * GradientDrawable background and then swaps in the new child, so only one child is present at a
 * time. The image path stores its ShapeableImageView in imageView. setImageResource needs that
 * stored view, so image loading only takes effect after an image type has been set.
 */
package uz.gallenex.uikit.view.icon.iconstatus

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.Coil
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RelativeCornerSize
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.ColorAttrResolver
import coil.request.ImageRequest
import uz.myid.android.sdk.TypographyStyle

class IconStatus(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Assigned only in showImage, so it stays null until an image type is chosen.
     */
    private var imageView: ImageView? = null

    /**
     * Public. It replaces the background with a fresh oval drawable before running block, so any
     * child the block adds sits over the new background.
     */
    fun setBackgroundAndInvoke(block: () -> Unit) {
        GradientDrawable().apply {
            setShape(GradientDrawable.OVAL)
            setColor(ColorAttrResolver.resolveColor(0, context))
        }.let { it ->
            background = it
        }

        block()
    }

    /**
     * Both incoming specs are discarded and width and height are forced to exactly the ui_24dp
     * pixel size, so the parent's constraints and layout attributes cannot resize the badge.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(
                    R.dimen.ui_24dp
                ), MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(
                    R.dimen.ui_24dp
                ), MeasureSpec.EXACTLY
            )
        )
    }

    /**
     * RelativeCornerSize(0.5f) sets each corner radius to half the view's size, which turns the
     * square image into a circle.
     */
    private fun addImageView() {
        ShapeableImageView(context).apply {
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(RelativeCornerSize(0.5f)).build()
            setImageResource(0)
            imageTintList = ColorStateList.valueOf(
                ColorAttrResolver.resolveColor(
                    0,
                    context
                )
            )
            this@IconStatus.addView(this)
        }.let { showImage(it) }
    }

    private fun addTextView() {
        AnorTextView(context).apply {
            gravity = Gravity.CENTER
            text = null
            setTextAppearance(TypographyStyle.HeadingMedium)
            setTextColor(
                ColorAttrResolver.resolveColor(
                    0,
                    context
                )
            )
        }.let { showText(it) }
    }

    /**
     * The view is recorded before the children are cleared so that setImageResource can reach it
     * later; removeAllViews then leaves this image as the only child.
     */
    private fun showImage(view: ImageView) {
        imageView = view
        removeAllViews()
        addView(view)
    }

    /**
     * Existing children are cleared first, so switching from the image type to the text type never
     * stacks views.
     */
    private fun showText(view: AnorTextView) {
        removeAllViews()
        addView(view)
    }

    /**
     * Both image variants take the same image path and the text variant builds a text child
     * instead; every call replaces the previous child.
     */
    fun setIconType(iconStatusType: IconStatusType) {
        when (iconStatusType) {
            is IconStatusType.ImageStatusType -> {
                iconStatusType.apply {

                    setBackgroundAndInvoke {
                        addImageView()
                    }
                }
            }

            is IconStatusType.ImageAltStatusType -> {
                iconStatusType.apply {
                    setBackgroundAndInvoke {
                        addImageView()
                    }
                }
            }

            is IconStatusType.TextStatusType -> {
                iconStatusType.apply {
                    setBackgroundAndInvoke {
                        addTextView()
                    }
                }
            }
        }
    }

    /**
     * Does nothing until setIconType has created an image child; loading is queued through
     * Coil rather than done inline.
     */
    fun setImageResource(@DrawableRes res: Int) {
        // The request targets the stored image view, so Coil sets the loaded drawable on it once
        // the queued request finishes.
        imageView?.let { view ->
            Coil.imageLoader(view.context)
                .enqueue(
                    ImageRequest.Builder(view.context)
                        .apply {
                            data(res)
                            target(view)
                        }
                        .build()
                )
        }
    }
}
