/*
 * Thin facade over two helpers, which take the elevation or colour before the view.
 */
package uz.myid.android.sdk

import android.view.View

internal object ViewStyler {
  fun applyElevation(view:View,elevation:Int) {
    ViewElevationHelper.setElevation(elevation,view)
  }

fun applyTint(view:View,color:Int) {
    ViewTintHelper.setTint(color,view)
  }
}
