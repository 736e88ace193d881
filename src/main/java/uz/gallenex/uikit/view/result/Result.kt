/*
 * Builds a centered result block entirely in code: an icon, title, subtitle, balance, informer and
 * hint, stacked vertically in that order. The constructor creates each child, adds it, and keeps
 * it in a public property, so callers can use the children directly or through the setters. After
 * the children exist, two styled-attribute passes read the same XML tag: one for the Result
 * attributes and one for BalanceTextView attributes. Each assignment to status goes through
 * ResultStatusDelegate, which recolors the icon, title and subtitle from theme attributes.
 */
package uz.gallenex.uikit.view.result

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import uz.gallenex.uikit.view.balance.BalanceTextView
import uz.gallenex.uikit.view.informer.Informer
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.ComponentStyleable
import uz.myid.android.sdk.TextAppearances
import uz.myid.android.sdk.resolve

class Result : LinearLayout {

    val iconView: ImageView

    val titleView: AnorTextView

    val subtitleView: AnorTextView

    val balanceView: BalanceTextView

    val informerView: Informer

    val hintView: AnorTextView

    /**
     * The delegate applies no colors for its initial DEFAULT value, because afterChange runs only
     * on assignment. The constructor assigns status only after every child view exists.
     */
    private var resultStatus: ResultStatus by ResultStatusDelegate(
        ResultStatus.DEFAULT,
        this
    )
    /**
     * Every assignment reaches the delegate and reapplies the three colors, even when it repeats
     * the current value, because ObservableProperty does not compare old and new values.
     */
    var status
        get() = resultStatus
        set(value) {
            resultStatus = value
        }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        // The icon is a square whose side is the ui_64dp dimension converted to pixels.
        val imgIcon = ImageView(context).apply {
            val dimension = resources.getDimensionPixelSize(R.dimen.ui_64dp)

            layoutParams = LayoutParams(dimension, dimension)
        }
        gravity = android.view.Gravity.CENTER
        addView(imgIcon)
        iconView = imgIcon

        // Title, subtitle and hint each get an ui_8dp top margin, which separates them from the
        // child above; balance and informer have none.
        val txtTitle = AnorTextView(context).apply {
            setTextAppearance(TextAppearances.Headline)
            gravity = android.view.Gravity.CENTER_HORIZONTAL

            val dimension = resources.getDimensionPixelSize(R.dimen.ui_8dp)

            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, dimension, 0, 0)
            }
        }
        addView(txtTitle)
        titleView = txtTitle

        val txtSubtitle = AnorTextView(context).apply {
            setTextAppearance(TextAppearances.BodyXLarge)
            gravity = android.view.Gravity.CENTER_HORIZONTAL

            val dimension = resources.getDimensionPixelSize(R.dimen.ui_8dp)

            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, dimension, 0, 0)
            }
        }
        addView(txtSubtitle)
        subtitleView = txtSubtitle

        // The balance view is built with null attrs, so its color mode and size come only from the
        // second attribute pass below.
        val txtBalance = BalanceTextView(context = context, attrs = null).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, 0)
            }

            gravity = android.view.Gravity.CENTER
        }
        addView(txtBalance)
        balanceView = txtBalance

        val infoInformer = Informer(context, attrs = null).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )

            gravity = android.view.Gravity.CENTER
        }
        addView(infoInformer)
        informerView = infoInformer

        val txtHint = AnorTextView(context).apply {
            setTextAppearance(TextAppearances.BodyMedium)

            val dimension = resources.getDimensionPixelSize(R.dimen.ui_8dp)

            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, dimension, 0, 0)
            }
        }
        addView(txtHint)
        hintView = txtHint

        val defaultStatus = ResultStatus.DEFAULT

        // The Result styleable is read by index: 0 is an icon resource id (0 counts as unset and
        // is skipped), 2 is the title, 3 the subtitle and 1 the hint. An absent string attribute
        // returns null, which leaves that view's text untouched.
        context.obtainStyledAttributes(attr, ComponentStyleable.ResultStyleable, 0, 0).apply {
            val resResource = getResourceId(
                0,
                0
            ).takeIf { it != 0 }

            if (resResource != null) {
                setIconResource(resResource)
            }

            val resTitle = getString(2)

            if (resTitle != null) {
                setTitle(resTitle)
            }

            val resSubtitle = getString(3)

            if (resSubtitle != null) {
                setSubTitle(resSubtitle)
            }

            val resHint = getString(1)

            if (resHint != null) {
                setHintText(resHint)
            }

            // The balance stays visible unless index 4 is false, while the informer stays GONE
            // unless index 5 is true.
            val balanceVisibility = getBoolean(4, true)

            setBalanceVisibility(balanceVisibility)

            val informerVisibility = getBoolean(
                5,
                false
            )

            setInformerVisibility(informerVisibility)

            // Out-of-range indexes fall back to the default status
            status = ResultStatus.entries.getOrElse(
                getInt(
                    6,
                    defaultStatus.ordinal
                )
            ) { defaultStatus }

            // The status above follows ResultStatus declaration order, so 1 gives SUCCESS and 7
            // falls back to DEFAULT. Recycling must come after every read from this TypedArray.
            recycle()
        }

        // This pass reads the same AttributeSet with the BalanceTextView styleable, so balance
        // attributes written on the Result tag style the inner balanceView. Index 1 picks the
        // color mode and index 2 the size, and both fall back to their defaults when the value is
        // out of range.
        context.obtainStyledAttributes(attr, ComponentStyleable.BalanceTextViewStyleable, 0, 0).apply {
            val colorStyle = BalanceTextView.ColorMode.entries.getOrElse(
                getInt(1, BalanceTextView.ColorMode.DEFAULT.ordinal)
            ) { BalanceTextView.ColorMode.DEFAULT }

            balanceView.setColorMode(colorStyle)

            val balanceSize = BalanceTextView.Size.entries.getOrElse(
                getInt(2, BalanceTextView.Size.Large.ordinal)
            ) { BalanceTextView.Size.Large }

            balanceView.setSize(balanceSize)

            recycle()
        }

        // Layout params passed when a parent adds this view replace these wrap-content defaults.
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        orientation = VERTICAL
        gravity = android.view.Gravity.CENTER
    }

    fun setIconResource(res: Int) {
        iconView.setImageResource(res)
    }

    fun setIconDrawable(res: Drawable) {
        iconView.setImageDrawable(res)
    }

    /**
     * SRC_IN keeps the drawable's alpha shape and paints every visible pixel with the color, so a
     * multi-colored icon becomes a single-tone icon.
     */
    fun setIconColor(@ColorInt color: Int) {
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * The theme attribute is resolved against this view's context into a color int; the title and
     * subtitle color-attribute setters follow the same pattern.
     */
    fun setIconColorAttr(@AttrRes colorAttrId: Int) {
        val color = colorAttrId.resolve(context)

        setIconColor(color)
    }

    fun setTitle(res: Int) {
        titleView.setText(res)
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    fun setTitleColorAttr(@AttrRes colorAttrId: Int) {
        val color = colorAttrId.resolve(context)

        setTitleColor(color)
    }

    fun setTitle(res: CharSequence) {
        titleView.text = res
    }

    fun setSubTitle(res: Int) {
        subtitleView.setText(res)
    }

    fun setSubtitleColor(@ColorInt color: Int) {
        subtitleView.setTextColor(color)
    }

    fun setSubtitleColorAttr(@AttrRes colorAttrId: Int) {
        val color = colorAttrId.resolve(context)

        setSubtitleColor(color)
    }

    fun setSubTitle(res: CharSequence) {
        subtitleView.text = res
    }

    fun setHintText(res: Int) {
        hintView.setText(res)
    }

    fun setHintText(res: CharSequence) {
        hintView.text = res
    }

    fun setInformerTitle(res: Int) {
        informerView.setTitle(res)
    }

    fun setInformerTitle(res: CharSequence) {
        informerView.setTitle(res)
    }

    /**
     * GONE is used rather than INVISIBLE, so a hidden balance or informer takes no space in the
     * vertical stack.
     */
    fun setBalanceVisibility(visible: Boolean) {
        balanceView.visibility = if (visible) VISIBLE else GONE
    }

    fun setInformerVisibility(visible: Boolean) {
        informerView.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * The delegate keeps its Result so that afterChange can call the color-attribute setters.
     */
    class ResultStatusDelegate(
        initialValue: ResultStatus,
        private val result: Result
    ) : ObservableProperty<ResultStatus>(initialValue) {
        /**
         * Each status maps to an icon-color attribute and a title-color attribute; ERROR, for
         * example, tints the icon with colorSystemError and the title with colorSystemStatusError.
         * The when is exhaustive, so a new ResultStatus constant needs a branch here.
         */
        override fun afterChange(property: KProperty<*>, oldValue: ResultStatus, newValue: ResultStatus) {
            // Detect the result status and apply the status
            val (resIconColor, resTitleColor) = when(newValue) {
                ResultStatus.SUCCESS -> R.attr.colorSystemBgSuccess to R.attr.colorSystemTextSuccess
                ResultStatus.ERROR -> R.attr.colorSystemError to R.attr.colorSystemStatusError
                ResultStatus.DEFAULT -> R.attr.colorIconGreyContrast to R.attr.colorBodyTextPrimary
            }

            result.setIconColorAttr(resIconColor)
            result.setTitleColorAttr(resTitleColor)
            // The subtitle gets colorIconGreyContrast whatever the status.
            result.setSubtitleColorAttr(R.attr.colorIconGreyContrast)
        }
    }
}
