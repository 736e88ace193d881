// Stand-in for ScaleTransformer of the discrete-scrollview library (com.yarolegovich), which no served
// registry has: the current item at full size, its neighbours shrunk down to the minimum scale.
package com.yarolegovich.discretescrollview.transform

import android.view.View
import kotlin.math.abs
import kotlin.math.min

class ScaleTransformer private constructor(
    private val pivotX: Pivot,
    private val pivotY: Pivot,
    private val minScale: Float,
    private val maxMinDiff: Float,
) : DiscreteScrollItemTransformer {

    override fun transformItem(item: View, position: Float) {
        pivotX.setOn(item)
        pivotY.setOn(item)
        val closeness = 1f - min(abs(position), 1f)
        val scale = minScale + maxMinDiff * closeness
        item.scaleX = scale
        item.scaleY = scale
    }

    class Builder {
        private var pivotX = Pivot.X.CENTER.create()
        private var pivotY = Pivot.Y.CENTER.create()
        private var minScale = 0.8f
        private var maxScale = 1f

        fun setMinScale(scale: Float) = apply { minScale = scale }
        fun setMaxScale(scale: Float) = apply { maxScale = scale }
        fun setPivotX(pivot: Pivot.X) = apply { pivotX = pivot.create() }
        fun setPivotY(pivot: Pivot.Y) = apply { pivotY = pivot.create() }

        fun build() = ScaleTransformer(pivotX, pivotY, minScale, maxScale - minScale)
    }
}
