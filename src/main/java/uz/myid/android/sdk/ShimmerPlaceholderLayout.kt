/*
 * A shimmer frame layout that adds a single child view when it is created. The child fills the
 * layout in both directions and uses the rounded_corner_12dp drawable as its background, so the
 * shimmer runs over that shape.
 */
package uz.myid.android.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.facebook.shimmer.ShimmerFrameLayout

import uz.anormobile.retail.R

class ShimmerPlaceholderLayout(context: Context, attrs: AttributeSet?) : ShimmerFrameLayout(context, attrs) {
    val placeholderView: View = View(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setBackgroundResource(R.drawable.rounded_corner_12dp)
    }

    init {
        // Property initializers and init blocks run in declaration order, so placeholderView
        // already exists when it is added here.
        addView(placeholderView)
    }
}
