/*
 * Extends the app bar scrolling behavior so that margins are adjusted on every layout of the list
 * inside a coordinator layout. Before the normal layout runs, it sets the coordinator's bottom
 * margin to the accept button's top margin. It sets the list's bottom margin to the app bar's
 * current height. Both views are looked up in the coordinator's parent.
 */
package uz.gallenex.feature.monitoring.history.filter.ui.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import uz.anormobile.retail.R

internal class RecyclerViewBehavior(context: Context?, attrs: AttributeSet?) :
    AppBarLayout.ScrollingViewBehavior(context, attrs) {

    final override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: View,
        layoutDirection: Int
    ): Boolean {
        // Expects the coordinator to sit inside a ViewGroup that holds both the app bar and the
        // accept button, and expects the coordinator's own params to be ConstraintLayout params.
        // Both casts throw if either expectation fails.
        val filterSheet = parent.parent as ViewGroup
        val appBarLayout = filterSheet.findViewById<View>(R.id.app_bar_layout)
        val acceptButton: View? = filterSheet.findViewById(R.id.accept_button)
        val filterSheetLayoutParams =
            parent.layoutParams as ConstraintLayout.LayoutParams
        val recyclerViewLayoutParams = child.layoutParams as CoordinatorLayout.LayoutParams
        // If the button's params carry no margins, the safe cast yields null and the sheet's
        // bottom margin falls back to 0.
        val filterButtonMargin =
            acceptButton!!.layoutParams as? ViewGroup.MarginLayoutParams
        // The sheet leaves the accept button's top margin below it; the list leaves room for the app bar.
        filterSheetLayoutParams.setMargins(
            filterSheetLayoutParams.leftMargin,
            filterSheetLayoutParams.topMargin,
            filterSheetLayoutParams.rightMargin, filterButtonMargin?.topMargin ?: 0
        )
        // Uses the app bar's height as measured at this pass. For example, a 56-pixel app bar
        // gives the list a 56-pixel bottom margin, recomputed on each layout.
        recyclerViewLayoutParams.setMargins(
            recyclerViewLayoutParams.leftMargin,
            recyclerViewLayoutParams.topMargin,
            recyclerViewLayoutParams.rightMargin,
            appBarLayout!!.height,
        )
        // The margins are set first so the superclass positions the list using the updated values.
        return super.onLayoutChild(parent, child, layoutDirection)
    }
}
