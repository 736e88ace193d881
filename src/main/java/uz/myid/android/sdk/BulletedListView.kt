package uz.myid.android.sdk

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.util.AttributeSet
import android.widget.LinearLayout
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.textview.AnorTextView

/**
 * A vertical list of lines, each shown with a bullet in the kit's body style.
 */
class BulletedListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** Replaces the shown lines with [items], one bullet each. */
    fun setList(items: Collection<String>) {
        removeAllViews()
        val gap = resources.getDimensionPixelSize(R.dimen.ui_8dp)
        for (item in items) {
            addView(AnorTextView(context).apply {
                setTextAppearance(TypographyStyle.BodyMedium)
                text = SpannableString(item).apply {
                    setSpan(BulletSpan(gap), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            })
        }
    }
}
