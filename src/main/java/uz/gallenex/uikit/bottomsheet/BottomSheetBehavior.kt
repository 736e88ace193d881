/*
 * A bottom-sheet behavior that restyles the sheet view on every layout pass and then lets the
 * Material implementation lay it out. It gives the sheet a tinted background with rounded top
 * corners. For sheets that are FrameLayouts, it adds a small drag handle once. When the sheet
 * holds one content view plus that handle, it moves the content down so the content clears the
 * handle.
 */
package uz.gallenex.uikit.bottomsheet

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.get
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import uz.anormobile.retail.R
import uz.myid.android.sdk.colorFromAttr

open class BottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) : com.google.android.material.bottomsheet.BottomSheetBehavior<V>(context,
                                                                                                                                                   attrs) {

   /**
    * Each behavior instance gets its own id, so lookups by this id find only the handle this
    * behavior added and never add a second one on later layouts.
    */
   private val handleViewId = View.generateViewId()

   /**
    * One drawable per behavior: 16dp top-left and top-right corners over the Material modal
    * bottom-sheet shape, tinted with the system background color.
    */
   private val sheetBackground = MaterialShapeDrawable(
           ShapeAppearanceModel.builder(context, attrs, com.google.android.material.R.attr.bottomSheetStyle,
                                        com.google.android.material.R.style.Widget_Design_BottomSheet_Modal)
                               .setTopLeftCorner(0, context.resources.getDimension(R.dimen.ui_16dp))
                               .setTopRightCorner(0, context.resources.getDimension(R.dimen.ui_16dp))
                               .build(),
   )
                               .apply { setTint(colorFromAttr(R.attr.colorSystemBg, context)) }

   final override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
      // The background is skipped when the child already holds this drawable, so repeated layout
      // passes don't keep reassigning it.
      if (child.background != sheetBackground) child.background = sheetBackground
      if (child is FrameLayout && child.findViewById<View>(handleViewId) == null) {
         // FrameLayout attaches default layout params to the new view, which passes them through
         // the handle's setLayoutParams override for sizing and centering.
         child.addView(DragHandleView(parent.context).apply { id = handleViewId })
      }
      // A count of 2 means one content view plus the appended handle, so index 0 is the content.
      if (child is FrameLayout && child.childCount == 2) {
         val header = child[0]
         val headerHeights = child.resources.getDimensionPixelSize(R.dimen.ui_32dp)
         // Top margins at or below 32dp are raised to exactly 32dp (8dp becomes 32dp), and larger
         // ones are kept, leaving room for the handle's 12dp margin, 4dp height and 12dp margin,
         // which total 28dp.
         if ((header.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0 <= headerHeights) {
            (header.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = headerHeights
         }
      }
      return super.onLayoutChild(parent, child, layoutDirection)
   }

   // Drag handle shown centered at the top of the sheet
   private class DragHandleView(context: Context) : View(context) {

      init {
         val colorDrawable = ColorStateList.valueOf(colorFromAttr(R.attr.colorIconSemiDark, context))

         background = MaterialShapeDrawable(
                 ShapeAppearanceModel()
                         .toBuilder()
                         .setAllCorners(0, resources.getDimension(R.dimen.ui_8dp))
                         .build()
         )
         // The shape drawable has no color of its own, so this tint is what makes the handle
         // visible.
         backgroundTintList = colorDrawable
      }

      override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
         // A parent other than FrameLayout, or null params, throws IllegalArgumentException here.
         require(params is FrameLayout.LayoutParams)
         params.gravity = Gravity.CENTER_HORIZONTAL
         params.width = resources.getDimensionPixelSize(R.dimen.ui_48dp)
         params.height = resources.getDimensionPixelSize(R.dimen.ui_4dp)
         val margin = resources.getDimensionPixelSize(R.dimen.ui_12dp)
         // With horizontal-center gravity, the side margins do not shift the handle off center.
         params.setMargins(margin, margin, margin, margin)

         super.setLayoutParams(params)
      }
   }
}
