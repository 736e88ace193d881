/*
 * Builds a header with a navigation IconButton beside a vertical block that stacks an ig4 above an
 * AnorTextView title. Setters cover the icon, title, segment count, current segment and navigation
 * click. The init block reads XML attributes into local variables and applies them through the
 * public setters while the children are still detached; only after that does it add the children.
 * In edit mode the preview values are set last and override any attributes.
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
import uz.gallenex.uikit.view.icon.IconButton
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.AJ4
import uz.myid.android.sdk.VU3
import uz.myid.android.sdk.ig4
import uz.myid.android.sdk.uB0

/**
 * PageHeaderStepper contains a navigation IconButton next to a vertical block
 * with the segmented progress above the title, in a horizontal Linear layout
 */
public class PageHeaderStepper(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  public companion object {
    /**
     * Resource id 0 means no icon: setNavigationButtonIcon(Int) returns early on it and leaves the
     * current drawable.
     */
    private const val NONE = 0
  }

  public val navigationButton: IconButton
  public val segmentedProgress: ig4
  public val titleView: AnorTextView

  public fun setNavigationButtonIcon(icon: Drawable?) {
    navigationButton.setImageDrawable(icon)
  }

  public fun setSegment(currentSegment: Int?) {
    ig4.a(segmentedProgress, currentSegment)
  }

  public fun setSegmentCount(segmentCount: Int) {
    segmentedProgress.setSegmentCount(segmentCount)
  }


  public fun setNavigationButtonIcon(iconRes: Int) {
    if (iconRes == NONE) return
    setNavigationButtonIcon(uB0.c(iconRes, context))
  }

  public fun setOnNavigationButtonClickListener(onClick: () -> Unit) {
    navigationButton.setOnClickListener {
      onClick()
    }
  }

  public fun setTitle(title: CharSequence?) {
    titleView.text = title
  }

  public fun setTitle(@StringRes titleRes: Int) {
    titleView.setText(titleRes)
  }

  init {
    val segmentProgressMargin = resources.getDimensionPixelSize(R.dimen.ui_8dp)
    val horizontalSpace = resources.getDimensionPixelSize(R.dimen.ui_16dp)
    val verticalSpace = resources.getDimensionPixelSize(R.dimen.ui_12dp)

    navigationButton = IconButton(context, null)

    segmentedProgress = ig4(context)

    titleView = AnorTextView(context).apply {
      layoutParams = LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
      ).apply {
        // The top margin separates the title from the progress row above it.
        setMargins(0, segmentProgressMargin, 0, 0)
      }
      setTextAppearance(AJ4.HeadingXLarge)
      ellipsize = TextUtils.TruncateAt.END
    }


    // These are the defaults when an attribute is absent: no title, zero segments and segment 0.
    // An absent title becomes setTitle(null), which empties the text.
    var title: String? = null
    var segmentCount = 0
    var currentSegment = 0
    // Default used when attribute 1 is absent; read with getResourceId, so a drawable reference
    // gives its resource id.
    var navigationIcon = R.drawable.ui_ic_icon_button_back
    context.withStyledAttributes(attrs, VU3.A) {
      title = getString(0)
      segmentCount = getInt(2, segmentCount)
      currentSegment = getInt(3, currentSegment)
      navigationIcon = getResourceId(1,  navigationIcon)
    }

    gravity = Gravity.CENTER
    orientation = HORIZONTAL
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

    this.setNavigationButtonIcon(navigationIcon)
    setSegmentCount(segmentCount)
    setSegment(currentSegment)
    setTitle(title)

    this.addView(navigationButton)

    // The same dimension is both the block's start margin and its start padding, so the progress
    // and title begin two of those widths after the navigation button; the end padding is 0.
    val headerTextContent = LinearLayout(context).apply {
      orientation = VERTICAL
      layoutParams = LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
      ).apply {
        marginStart = segmentProgressMargin
      }
      setPadding(segmentProgressMargin, segmentProgressMargin, 0, segmentProgressMargin)
    }

    headerTextContent.addView(segmentedProgress)
    headerTextContent.addView(titleView)

    this.addView(headerTextContent)

    // Runs after the attributes are applied, so in the layout preview these values replace any set
    // in XML: five segments with segment 3 current.
    if (this.isInEditMode) {
      setSegmentCount(5)
      setSegment(3)
      setTitle("Test String?")
    }
  }
}
