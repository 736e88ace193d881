package uz.myid.android.sdk

/**
 * Scroll range along one axis.
 *
 * @param value returns the current scroll offset
 * @param maxValue returns the maximum bound for [value]
 * @param reverseScrolling whether scrolling along the axis is reversed
 */
class ScrollAxisRange(val value: () -> Float, val maxValue: () -> Float, val reverseScrolling: Boolean) :
    Any() {
    /**
     * Calls both lambdas, so the text shows the current offsets at the moment of printing.
     */
    override fun toString(): String {
        return "ScrollAxisRange(value=" +
            value.invoke() +
            ", " +
            "maxValue=" +
            maxValue.invoke() +
            ", reverseScrolling=" +
            reverseScrolling +
            ')'
    }
}
