/*
 * Builds a rounded informer card from XML attributes: a horizontal row holding an icon and a
 * title/subtitle column, followed by a bulleted list. Three enums read from the styled attributes
 * set the look. InformerVariant picks the card background, InformerStatus only the icon badge
 * color, and InformerSize the padding, icon size, title style and row gravity. All child views are
 * created once in init and the public setters only forward to them. A subtitle setter therefore
 * has no effect unless the subtitle attribute was present at inflation.
 */
package uz.gallenex.uikit.view.informer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ArrayRes
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.BulletedListView
import uz.myid.android.sdk.ColorAttrResolver
import uz.myid.android.sdk.ComponentStyleable
import uz.myid.android.sdk.TypographyStyle

class Informer(context: Context, attrs: AttributeSet?)
    : LinearLayout(context, attrs) {

    private val iconView: ImageView?
    private val titleView: AnorTextView?
    private var subtitleView: AnorTextView? = null
    private val bulletList: BulletedListView?

    init {
        orientation = VERTICAL

        // Every attribute read, including the setter calls near the end of init, must happen
        // before the recycle at the bottom.
        val typedArray = context.obtainStyledAttributes(attrs, ComponentStyleable.Informer, 0, 0)

        // The stored integer is used as an ordinal into entries, and getOrElse only catches
        // out-of-range values. Because getInt defaults to 0, a missing attribute gives
        // ERROR_STATUS, while a value of 9 falls back to INFO_STATUS.
        val status: InformerStatus = InformerStatus.entries.toTypedArray()
            .getOrElse(typedArray.getInt(5, 0)) { InformerStatus.INFO_STATUS }

        // Uses the same ordinal lookup: a missing attribute yields INFO_LARGE at ordinal 0, and
        // only an out-of-range value such as 3 yields INFO_MEDIUM.
        val size: InformerSize = InformerSize.entries.toTypedArray()
            .getOrElse(typedArray.getInt(6, 0)) { InformerSize.INFO_MEDIUM }

        val subtitleAttr = typedArray.getString(
            3
        )

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The size entry holds dimension resource ids, which become pixels here; INFO_MEDIUM gives
        // 16dp of horizontal and 12dp of vertical padding.
        val paddingHorizontal = resources.getDimensionPixelSize(size.paddingHorizontal)
        val paddingVertical = resources.getDimensionPixelSize(size.paddingVertical)

        setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical
        )

        layoutParams = params

        // A missing attribute and an out-of-range value both end on DEFAULT, because DEFAULT is
        // also entries[0].
        val variant = InformerVariant.entries.toTypedArray()
            .getOrElse(typedArray.getInt(4, 0)) { InformerVariant.DEFAULT }

        // The card background has 12dp corners and is filled with the variant's color attribute,
        // resolved against this view's theme.
        GradientDrawable().apply {
            setCornerRadius(resources.getDimension(R.dimen.ui_12dp))
            setColor(ColorAttrResolver.resolveColor(variant.background, context))
        }.let { it ->
            background = it
        }

        // INFO_CAPTION centers the icon and text horizontally, while the other sizes align them to
        // the start.
        val contentLayout = LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = size.contentGravity
        }

        // The status color feeds only the icon badge below, not the card background.
        val backgroundColorAttr = status.backgroundColorAttr
        iconView = ImageView(context).apply {
            // The icon is square: 40dp for the large and medium sizes and 16dp for caption.
            val iconSize = resources.getDimensionPixelSize(size.iconSize)
            layoutParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            // Caption-sized informers show the icon without a rounded badge
            if (size != InformerSize.INFO_CAPTION) {
                background = GradientDrawable().apply {
                    setCornerRadius(resources.getDimension(R.dimen.ui_20dp))
                    setColor(ColorAttrResolver.resolveColor(backgroundColorAttr, context))
                }
                val iconPadding = resources.getDimensionPixelSize(R.dimen.ui_8dp)
                setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
            }
            // The drawable is tinted with the darkest icon color whatever the status is.
            setColorFilter(ColorAttrResolver.resolveColor(R.attr.colorIconDarkest, context))
            contentLayout.addView(this)
        }

        val textLayout = LinearLayout(contentLayout.context).apply {
            orientation = VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        }

        // The title is capped at two lines with an end ellipsis and sits 8dp from the icon.
        titleView = AnorTextView(context).apply {
            setTextAppearance(size.titleTextStyle)
            val titleMargin = resources.getDimensionPixelSize(R.dimen.ui_8dp)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = titleMargin
            }
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            textLayout.addView(this)
        }

        // The subtitle view is created only when the attribute exists and is filled straight from
        // it.
        if (subtitleAttr != null) {
            subtitleView = AnorTextView(context).apply {
                setTextAppearance(TypographyStyle.BodyMedium)
                val marginStart = resources.getDimensionPixelSize(R.dimen.ui_8dp)
                val marginTop = resources.getDimensionPixelSize(R.dimen.ui_4dp)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(marginStart, marginTop, 0, 0)
                }
                textLayout.addView(this)
            }
            setSubtitle(subtitleAttr)
        }

        contentLayout.addView(textLayout)
        addView(contentLayout)

        // The list is a second child of this vertical layout, below the row, at full width with a
        // 12dp gap; it is created even when there are no items.
        bulletList = BulletedListView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = resources.getDimensionPixelSize(R.dimen.ui_12dp)
            }
            this@Informer.addView(this)
        }

        // This runs after every child view exists because the setters write into them; a resource
        // id of 0 is skipped.
        if (typedArray.hasValue(0)) {
            val resourceId = typedArray.getResourceId(0, 0)
            if (resourceId != 0) {
                setImageResource(resourceId)
            }
        }

        // The bulleted text attribute is either a string-array reference or a single string
        if (typedArray.hasValue(1)) {
            // A reference value is passed on as a string-array id. Any other value is read as a
            // single string and shown as one bullet.
            if (typedArray.peekValue(1).type == TypedValue.TYPE_REFERENCE) {
                setBulletedText(typedArray.getResourceId(1, 0))
            } else {
                typedArray.getString(1)?.let { setBulletedText(listOf(it)) }
            }
        }

        if (typedArray.hasValue(2)) {
            typedArray.getString(2)?.let { setTitle(it) }
        }

        typedArray.recycle()
    }

    fun setImageResource(@DrawableRes res: Int) {
        iconView?.setImageResource(res)
    }

    fun setTitle(title: CharSequence) {
        titleView?.text = title
    }

    fun setTitle(@StringRes stringRes: Int) {
        titleView?.setText(stringRes)
    }

    fun setSubtitle(text: CharSequence) {
        subtitleView?.text = text
    }

    fun setSubtitle(@StringRes stringRes: Int) {
        subtitleView?.setText(stringRes)
    }

    fun setBulletedText(items: Collection<String>) {
        bulletList?.setList(items)
    }

    /**
     * The array is loaded through resources and copied into a list; an unknown id makes
     * getStringArray throw Resources.NotFoundException.
     */
    fun setBulletedText(@ArrayRes stringArray: Int) {
        val list =
            resources.getStringArray(stringArray)
        bulletList?.setList(
            list.toList()
        )
    }

    /**
     * Holds the icon badge color attribute for each status. The declaration order matters because
     * the XML integer indexes entries by ordinal.
     */
    enum class InformerStatus(@AttrRes val backgroundColorAttr: Int) {
        ERROR_STATUS(R.attr.colorInformerErrorStatusBg),
        INFO_STATUS(R.attr.colorInformerInfoStatusBg),
        NEUTRAL_INFO_STATUS(R.attr.colorInformerNeutralInfoStatusBg),
        WARNING_STATUS(R.attr.colorInformerWarningStatusBg),
        INFO_BLUE_STATUS(R.attr.colorInformerBgBlue);

        companion object
    }

    /**
     * Every field except contentGravity is a resource id that init resolves, not a pixel value.
     */
    enum class InformerSize(
        val titleTextStyle: TypographyStyle,
        val paddingHorizontal: Int,
        val paddingVertical: Int,
        val iconSize: Int,
        val contentGravity: Int,
    ) {
        INFO_LARGE(
            TypographyStyle.HeadingLarge,
            R.dimen.ui_16dp,
            R.dimen.ui_12dp,
            R.dimen.ui_40dp,
            Gravity.START
        ),
        INFO_MEDIUM(
            TypographyStyle.HeadingMedium,
            R.dimen.ui_16dp,
            R.dimen.ui_12dp,
            R.dimen.ui_40dp,
            Gravity.START
        ),
        INFO_CAPTION(
            TypographyStyle.Caption,
            R.dimen.ui_12dp,
            R.dimen.ui_8dp,
            R.dimen.ui_16dp,
            Gravity.CENTER_HORIZONTAL
        );

        companion object
    }
}
