// Stand-in for DSVScrollConfig of the discrete-scrollview library (com.yarolegovich), which no served
// registry has: which ways the user may scroll a DiscreteScrollView.
package com.yarolegovich.discretescrollview

enum class DSVScrollConfig {
    ENABLED, FORWARD_ONLY, BACKWARD_ONLY, DISABLED;

    /** Whether a scroll by [dx] (positive: forward) is allowed. */
    fun isScrollBlocked(dx: Int): Boolean = when (this) {
        ENABLED -> false
        FORWARD_ONLY -> dx < 0
        BACKWARD_ONLY -> dx > 0
        DISABLED -> true
    }
}
