/*
 * Builds a fixed row of three children: a navigation IconButton, a weighted AnorTextView title and
 * an action IconButton. Setters change their icons, text, visibility and click handlers. The init
 * block first creates and adds the children, then applies XML attributes through the same public
 * setters that callers use, so attribute values and later calls go through one path. Icon setters
 * take either a Drawable or a resource id. The id forms resolve the id through ColorAttrResolver
 * and then hand the result to the Drawable forms.
 */
package uz.gallenex.uikit.view.pageheader

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.withStyledAttributes
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import uz.gallenex.uikit.view.icon.IconButton
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.TypographyStyle
import uz.myid.android.sdk.ComponentStyleable
import uz.myid.android.sdk.ColorAttrResolver

/**
 * PageHeader contains IconButton/AnorTextView/IconButton in a horizontal Linear layout
 */
public class PageHeader(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  public companion object {
    /**
     * Resource id 0 is treated as no icon: the id-based setters return early on it and leave the
     * current drawable in place rather than clearing it.
     */
    private const val NONE = 0
  }

  public val titleView: AnorTextView
  public val navigationButton: IconButton
  public val actionButton: IconButton

  public fun setNavigationIcon(icon: Drawable?) {
    navigationButton.setImageDrawable(icon)
  }

  public fun setOnNavigationButtonClickListener(onClick: () -> Unit) {
    navigationButton.setOnClickListener {
      onClick()
    }
  }

  public fun setOnActionIconButtonClickListener(onClick: () -> Unit) {
    actionButton.setOnClickListener {
      onClick()
    }
  }

  public fun setTitle(title: CharSequence?) {
    titleView.text = title
  }

  public fun setTitle(@StringRes titleRes: Int) {
    titleView.setText(titleRes)
  }

  public fun setLeftButtonVisibility(isVisible: Boolean) {
    // False makes the button gone, so it takes no space, but the title's start margin still
    // applies against the row's padding.
    navigationButton.isVisible = isVisible
  }

  public fun setActionIconVisibility(isVisible: Boolean) {
    // Uses invisible rather than gone, so the hidden button keeps its space and the title's width
    // stays the same; setActionIcon(null) removes the button from layout instead.
    actionButton.isInvisible = !isVisible
  }

  public fun setActionIcon(icon: Drawable?) {
    actionButton.isGone = icon == null
    actionButton.setImageDrawable(icon)
  }

  public fun setNavigationIcon(iconRes: Int) {
    if (iconRes == NONE) return
    setNavigationIcon(ColorAttrResolver.resolveDrawable(iconRes, context))
  }

  public fun setActionIcon(iconRes: Int) {
    if (iconRes == NONE) return
    setActionIcon(ColorAttrResolver.resolveDrawable(iconRes, context))
  }

  init {
    val spaceBetween = resources.getDimensionPixelSize(R.dimen.ui_20dp)
    val horizontalSpace = resources.getDimensionPixelSize(R.dimen.ui_16dp)
    val verticalSpace = resources.getDimensionPixelSize(R.dimen.ui_12dp)

    navigationButton = IconButton(context, null)
    addView(navigationButton)

    titleView = AnorTextView(context).apply {
      // Zero width with weight 1 makes the title take all the width left after both buttons. Long
      // text is cut with an ellipsis at the end instead of pushing the action button out.
      layoutParams = LayoutParams(
        0,
        LayoutParams.WRAP_CONTENT
      ).apply {
        marginStart = spaceBetween
        weight = 1f
      }
      setTextAppearance(TypographyStyle.HeadingXLarge)
      ellipsize = TextUtils.TruncateAt.END
    }
    addView(titleView)

    actionButton = IconButton(context, null)
    addView(actionButton)

    // Runs before the attributes are read, so a title attribute replaces this preview text.
    if (isInEditMode) setTitle("Sample title")

    // Index 0 is read with getString only when the attribute is given, so an absent attribute
    // leaves the current title in place.
    context.withStyledAttributes(attrs, ComponentStyleable.PAGE_HEADER) {
      if (hasValue(0)) setTitle(getString(0))
      // A drawable at index 3 wins. Otherwise the default back icon goes through the id overload,
      // which skips only id 0.
      if (hasValue(3)) {
        setNavigationIcon(getDrawable(3))
      } else {
        setNavigationIcon(R.drawable.ui_ic_icon_button_back)
      }
      setLeftButtonVisibility(getBoolean(2, true))
      // With no drawable at index 1, getDrawable returns null, so the action button starts gone.
      setActionIcon(getDrawable(1))
    }

    gravity = Gravity.CENTER
    orientation = HORIZONTAL
    // These params apply when the view is built in code; a parent that adds it with its own params
    // replaces them.
    layoutParams = LayoutParams(
      LayoutParams.MATCH_PARENT,
      LayoutParams.WRAP_CONTENT
    )
    setPadding(
      horizontalSpace,
      verticalSpace,
      horizontalSpace,
      verticalSpace
    )
  }
}
