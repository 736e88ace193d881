/*
 * A horizontal rounded banner holding one centred, single-line text view, with any icon drawn as
 * that text's start compound drawable. The constructor adds the text view and sets vertical
 * padding. It then reads type, title and icon from XML and applies them through the same setters
 * callers use. setInformerType restyles the background, text colour and icon tint together from an
 * InformerType.
 */
package uz.gallenex.uikit.view.informer.informersmall

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.ColorAttrResolver
import uz.myid.android.sdk.ComponentStyleable
import uz.myid.android.sdk.TypographyStyle
import uz.myid.android.sdk.setCompoundDrawablesRes
import uz.myid.android.sdk.setTextTint

class InformerSmall @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

  /**
   * Icon and title share this one view, so compoundDrawablePadding is the gap between them.
   */
  private val titleView = AnorTextView(context).apply {
    gravity = Gravity.CENTER
    maxLines = 1
    setTextAppearance(TypographyStyle.Caption)
    compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.ui_8dp)
  }

  init {
    addView(titleView)
    orientation = HORIZONTAL
    gravity = Gravity.CENTER
    val verticalPadding = resources.getDimensionPixelSize(R.dimen.ui_8dp)
    setPadding(0, verticalPadding, 0, verticalPadding)

    val informerTypedArray = context.obtainStyledAttributes(
      attrs,
      ComponentStyleable.InformerSmall,
      0, 0
    )

    // Used as an ordinal into InformerType; a missing value or an out-of-range one such as 4 falls
    // back to DEFAULT.
    val informerType = informerTypedArray.getInt(
      2,
      0
    ).let { index ->
      InformerType.entries.getOrElse(index) { InformerType.DEFAULT }
    }

    val title = informerTypedArray.getString(
      1
    )

    val informerIconId = informerTypedArray.getResourceId(
      0,
      0
    )

    informerTypedArray.recycle()

    setInformerType(informerType)

    title?.let {
      titleView.text = it
    }

    // A resource id of 0 means no icon attribute was given, so no start drawable is set.
    if (informerIconId != 0) {
      setImageResId(informerIconId)
    }
  }

  fun setImageResource(@DrawableRes drawableResId: Int) {
    setImageResId(drawableResId)
  }

  fun setTitle(@StringRes titleResId: Int) {
    titleView.setText(titleResId)
  }

  fun setTitle(title: CharSequence) {
    titleView.text = title
  }

  fun setInformerType(informerType: InformerType) {
    background = GradientDrawable().apply {
      cornerRadius = resources.getDimension(R.dimen.ui_8dp)
      setColor(ColorAttrResolver.resolveColor(informerType.backgroundColorAttr, context))
    }
    titleView.setTextColor(ColorAttrResolver.resolveColor(informerType.textColorAttr, context))

    // The icon colour is wrapped as a single-colour ColorStateList that applies in every view
    // state.
    val tint = ColorStateList.valueOf(ColorAttrResolver.resolveColor(informerType.iconColorAttr, context))
    titleView.setTextTint(tint)
  }

  private fun setImageResId(@DrawableRes id: Int) {
    titleView.setCompoundDrawablesRes(
      startDrawableResId = id,
    )
  }
}
