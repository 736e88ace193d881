/*
 * Horizontal layout manager that shrinks items by their distance from the list's center and marks
 * items near the center as activated. After each completed layout and after each horizontal
 * scroll, updateScales walks the attached children and sets their scale and isActivated from their
 * offset.
 */
package uz.gallenex.feature.main.ui.delegates

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import uz.anormobile.retail.R

internal class ProminentLayoutManager(context: Context) : LinearLayoutManager(
    /* context = */ context,
    /* orientation = */ HORIZONTAL,
    /* reverseLayout = */ false
) {
    private val distanceFactor = 1.5f
    private val scaleReduction = 0.15f
    private val activationThreshold = context.resources.getDimensionPixelSize(R.dimen.ui_16dp)

    private fun updateScales() {
        val viewCenter = width / 2
        // Scaling reaches its floor at 1.5 half-widths; for a width of 1000, viewCenter is 500 and
        // span is 750.
        val span = viewCenter * distanceFactor

        for (i in 0 until childCount) {
            // A missing child ends the whole pass instead of skipping that index.
            val child = getChildAt(i) ?: return
            val childCenter = (child.left + child.right) / 2

            val distance = abs(childCenter - viewCenter)
            val ratio = (distance / span).coerceAtMost(1f)
            // For a distance of 375 with span 750, ratio is 0.5 and factor is 0.925; at 750 or
            // beyond, factor stays at 0.85.
            val factor = 1f - (scaleReduction * ratio)

            child.isActivated = distance < activationThreshold

            child.scaleX = factor
            child.scaleY = factor
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)

        updateScales()
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)

        if (orientation == HORIZONTAL) {
            updateScales()
        }

        return scrolled
    }
}
