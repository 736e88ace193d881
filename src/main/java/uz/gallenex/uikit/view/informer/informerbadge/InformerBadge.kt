/*
 * A small text badge whose rounded background and text colour come from an InformerBadgeStatus. On
 * inflation it reads a status from XML, applies fixed padding and caption typography, then calls
 * setBadgeType. Callers can call setBadgeType later to restyle the badge, and colours are resolved
 * from the context's theme attributes on each call.
 */
package uz.gallenex.uikit.view.informer.informerbadge

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.AttrRes
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.ColorAttrResolver
import uz.myid.android.sdk.ComponentStyleable
import uz.myid.android.sdk.TypographyStyle

class InformerBadge @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : AnorTextView(context, attrs) {

  init {
    val informerBadgeTypedArray = context.obtainStyledAttributes(
      attrs,
      ComponentStyleable.InformerBadge,
      0, 0
    )

    // The XML value is used as an ordinal into InformerBadgeStatus: 2 gives SUCCESS_STATUS. A
    // missing attribute reads as 0 (PENDING_STATUS), and an out-of-range value such as 9 also
    // falls back to PENDING_STATUS.
    val badgeByStatus = informerBadgeTypedArray.getInt(
      0,
      0
    ).let { index ->
      InformerBadgeStatus.entries.toTypedArray().getOrElse(index) { InformerBadgeStatus.PENDING_STATUS }
    }

    informerBadgeTypedArray.recycle()

    setHorizontalPadding()
    setTextAppearance(TypographyStyle.Caption)
    setBadgeType(badgeByStatus)
  }

  private fun createBadgeBackground(@AttrRes backgroundRes: Int): GradientDrawable {
    return GradientDrawable().apply {
      cornerRadius = resources.getDimension(R.dimen.ui_8dp)
      setColor(ColorAttrResolver.resolveColor(backgroundRes, context))
    }
  }

  /**
   * Builds a new background drawable on every call instead of changing the previous one.
   */
  fun setBadgeType(badgeType: InformerBadgeStatus) {
    background = createBadgeBackground(badgeType.backgroundColorAttr)
    setTextColor(ColorAttrResolver.resolveColor(badgeType.textColorAttr, context))
  }

  private fun setHorizontalPadding() {
    val padding =
      resources.getDimensionPixelSize(R.dimen.ui_8dp)
    val verticalPadding =
      resources.getDimensionPixelSize(R.dimen.ui_2dp)

    setPadding(
      padding,
      verticalPadding,
      padding,
      verticalPadding,
    )
  }
}
