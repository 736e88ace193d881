// Stand-in for Pivot of the discrete-scrollview library (com.yarolegovich), which no served registry
// has: the point of an item view that its scaling is centred on, on one axis.
package com.yarolegovich.discretescrollview.transform

import android.view.View

class Pivot(val axis: Int, private val pivotPoint: Int) {

    fun setOn(view: View) {
        if (axis == AXIS_X) {
            view.pivotX = when (pivotPoint) {
                PIVOT_CENTER -> view.width * 0.5f
                PIVOT_MAX -> view.width.toFloat()
                else -> 0f
            }
        } else {
            view.pivotY = when (pivotPoint) {
                PIVOT_CENTER -> view.height * 0.5f
                PIVOT_MAX -> view.height.toFloat()
                else -> 0f
            }
        }
    }

    enum class X(private val pivotPoint: Int) {
        LEFT(PIVOT_MIN), CENTER(PIVOT_CENTER), RIGHT(PIVOT_MAX);

        fun create() = Pivot(AXIS_X, pivotPoint)
    }

    enum class Y(private val pivotPoint: Int) {
        TOP(PIVOT_MIN), CENTER(PIVOT_CENTER), BOTTOM(PIVOT_MAX);

        fun create() = Pivot(AXIS_Y, pivotPoint)
    }

    companion object {
        const val AXIS_X = 0
        const val AXIS_Y = 1
        private const val PIVOT_MIN = 0
        private const val PIVOT_CENTER = -1
        private const val PIVOT_MAX = -2
    }
}
