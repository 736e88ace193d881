/*
 * Drives the home screen's collapsing header from a nested scroll view. Early in the scroll it
 * flattens the card corners and enlarges the hero image; it also fades the five quick-action
 * buttons, disables them, and moves the header up and the hero image down. Pixels and dp are
 * converted with densityDpi/160. Past 248 dp of scroll the header and image are pinned and the
 * actions hidden.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.View
import androidx.core.widget.NestedScrollView

class ScrollRadiusListener(
  private val fragment: HomeFragment,
  private val cornerRadius: Float,
) : NestedScrollView.OnScrollChangeListener {
  override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    val scrollPx = scrollY.toFloat()
    val context: Context = fragment.requireContext()
    // Scroll offset converted from pixels to dp
    val dpScroll: Float = (scrollPx / (context.resources.displayMetrics.densityDpi.toFloat()/160f))
    val card = fragment.binding.headerCard
    val heroImage = fragment.binding.heroImage
    // Half the card height in dp; radius and scaling run only while scroll is below half of this,
    // e.g. a 200 dp card gives 100, so the effect stops at 50 dp.
    val halfCardHeight = (card.height.toFloat()/(fragment.requireContext().resources.displayMetrics.densityDpi/160f))/2f
    if(dpScroll < halfCardHeight/2f){
      val scrollPerHeightRatio = dpScroll/halfCardHeight
      // With half height 100 and 25 dp scroll the ratio is 0.25, so the radius becomes 0.65 ×
      // cornerRadius and the image scales to 1.25; at 0 dp the radius is already 0.9 ×
      // cornerRadius.
      card.radius = cornerRadius - (0.1F + scrollPerHeightRatio) * cornerRadius
      heroImage.scaleX = 1 + scrollPerHeightRatio
      heroImage.scaleY = 1 + scrollPerHeightRatio
    }
    val context2: Context = fragment.requireContext()
    // 248 dp converted to pixels, because it is compared with raw scrollY.
    val heightLimit = (context2.resources.displayMetrics.densityDpi.toFloat()/160f)*248
    val collapsedTitle = fragment.binding.collapsedTitle
    val action1 = fragment.binding.topUpButton
    val action2 = fragment.binding.transferButton
    val action3 = fragment.binding.qrButton
    val action4 = fragment.binding.exchangeButton
    val action5 = fragment.binding.myHomeButton
    val header = fragment.binding.header
    if (scrollPx < heightLimit){
      action1.isClickable = true
      action2.isClickable = true
      action3.isClickable = true
      action4.isClickable = true
      action5.isClickable = true
      // Actions fade linearly between 150 and 170 dp, e.g. alpha is 0.5 at 160 dp.
      if(dpScroll in 150F..170F) {
        action1.alpha = (170F - dpScroll)/20F
        action2.alpha = (170F - dpScroll)/20F
        action3.alpha = (170F - dpScroll)/20F
        action4.alpha = (170F - dpScroll)/20F
        action5.alpha = (170F - dpScroll)/20F
      } else if(dpScroll > 170F) {
        action1.alpha = 0f
        action2.alpha = 0f
        action3.alpha = 0f
        action4.alpha = 0f
        action5.alpha = 0f
      } else {
        action1.alpha = 1f
        action2.alpha = 1f
        action3.alpha = 1f
        action4.alpha = 1f
        action5.alpha = 1f
      }
      // The header moves up one-for-one with scroll while the hero image moves down by half that,
      // giving a parallax effect.
      header.translationY = -scrollPx
      heroImage.translationY = scrollPx / 2f
      // The title alpha 1 - px/100 stays within 0..1 only for 0 to 100 pixels of scroll, not dp;
      // beyond that the overlay is hidden instead.
      if((1- scrollPx/100f).toDouble() in (0.0..1.0)) {
        collapsedTitle.alpha = (1 - scrollPx/100f)
        collapsedTitle.visibility = View.VISIBLE
      } else {
        fragment.hideOverlay()
      }

    } else {
      // The radius is halved on every scroll event in this branch while the title alpha is above
      // 0, so repeated events keep shrinking it.
      if(collapsedTitle.alpha > 0f) {
        card.radius /= 2f
      }
      // Pinned at the limit, so further scrolling no longer moves the header or the image.
      header.translationY = -1*heightLimit
      heroImage.translationY = heightLimit / 2f
      // All five actions are hidden here; the clickability check below uses action1.
      action1.alpha = 0f
      action2.alpha = 0f
      action3.alpha = 0f
      action4.alpha = 0f
      action5.alpha = 0f
      fragment.hideOverlay()
    }
    // During the 150–170 dp fade the buttons stay clickable; they are disabled only once alpha is
    // exactly 0.
    if(action1.alpha == 0f) {
      action1.isClickable = false
      action2.isClickable = false
      action3.isClickable = false
      action4.isClickable = false
      action5.isClickable = false
    }
  }
}
