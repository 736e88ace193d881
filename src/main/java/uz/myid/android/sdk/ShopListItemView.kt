/*
 * Builds a shop row in code: a shop icon, a one-line title, and a balance and a one-line subtitle
 * stacked at the end. RelativeLayout rules place the views using companion ids, with an empty
 * Space centered in the parent as the shared anchor. The height is fixed in onMeasure, and callers
 * fill the row through setText and setTime.
 */
package uz.myid.android.sdk

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.Space
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import uz.gallenex.uikit.view.balance.BalanceTextView
import uz.gallenex.uikit.view.icon.IconCell
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R

class ShopListItemView(context: Context) :
    RelativeLayout(context, null) {
    val balanceView: BalanceTextView
    val titleView: AnorTextView
    val subtitleView: AnorTextView
    val iconView: IconCell

    init {

        balanceView = BalanceTextView(context).also {
            it.gravity = Gravity.END
            it.id = balanceId
            it.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).also { layoutParams ->
                layoutParams.addRule(ALIGN_PARENT_END)
                // Its bottom lines up with the centered Space, so the balance sits just above the
                // row's middle line.
                layoutParams.addRule(ALIGN_BOTTOM, titleId)
            }
            it.setSize(BalanceTextView.Size.Small)
        }.also(::addView)

        iconView = IconCell(context).also {
            it.id = iconId
            it.setImageResource(R.drawable.ic_shop)
        }.also(::addView)
        titleView = AnorTextView(context).also {
            it.gravity = Gravity.CENTER_VERTICAL
            it.ellipsize = TextUtils.TruncateAt.END
            // The title takes subtitleId, and the other rules use these ids as they stand, so
            // changing one id means checking every rule that names it.
            it.id = subtitleId
            it.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).also { layoutParams ->
                layoutParams.setMarginStart(context.resources.getDimensionPixelSize(R.dimen.ui_8dp))
                layoutParams.setMarginEnd(context.resources.getDimensionPixelSize(R.dimen.ui_16dp))
                layoutParams.addRule(CENTER_VERTICAL)
                // Sitting between the icon and the balance, a long title is cut with an ellipsis
                // before it reaches the balance.
                layoutParams.addRule(START_OF, balanceView.id)
                layoutParams.addRule(END_OF, iconView.id)
            }
            it.setMaxLines(1)
            it.setTextAppearance(TypographyStyle.HeadingMedium)
        }.also(::addView)
        subtitleView = AnorTextView(context).also {
            it.ellipsize = TextUtils.TruncateAt.END
            it.id = spacerId
            it.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).also { layoutParams ->
                it.gravity = Gravity.END
                // Its top lines up with the centered Space, which puts the subtitle just below the
                // middle line, under the balance.
                layoutParams.addRule(ALIGN_TOP, titleId)
                layoutParams.addRule(ALIGN_END, subtitleId)
                layoutParams.addRule(ALIGN_PARENT_END)
            }
            it.setMaxLines(1)
            it.setTextAppearance(TypographyStyle.BodyMedium)
        }.also(::addView)

        // Adds no content: wrap-content with nothing inside gives it no size, and its id, titleId,
        // is the anchor that the balance and subtitle align to.
        Space(context).also {
            it.layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).also { layoutParams -> layoutParams.addRule(CENTER_IN_PARENT) }
            it.id = titleId
        }.also(::addView)
        background = ContextCompat.getDrawable(context, R.drawable.ui_rounded_corner_ripple_background)
        gravity = Gravity.CENTER_VERTICAL
        resources.getDimensionPixelSize(R.dimen.ui_12dp).also {
            setPadding(it, it, it, it)
        }
    }

    fun setText(text: CharSequence) {
        titleView.text = text
    }

    fun setTime(value: String) {
        subtitleView.text = value
    }

    fun setText(@StringRes resId: Int) {
        titleView.setText(resId)
    }

    /**
     * Width follows the parent's spec, while height is always the 64dp dimension, whatever the
     * parent asks.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(
                    R.dimen.ui_64dp,
                ),
                MeasureSpec.EXACTLY,
            ),
        )
    }

    /**
     * Each id is generated once when the class loads, so all instances share the same five ids,
     * which only need to be unique within one row.
     */
    private companion object {
        val balanceId = ViewCompat.generateViewId()
        val iconId = ViewCompat.generateViewId()
        val titleId = ViewCompat.generateViewId()
        val subtitleId = ViewCompat.generateViewId()
        val spacerId = ViewCompat.generateViewId()
    }
}
