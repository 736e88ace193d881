package uz.myid.android.sdk

/**
 * Axes along which content may scroll.
 */
public enum class ScrollDirection {
    /** Vertical scroll direction*/
    Vertical,
    /** Horizontal scroll direction */
    Horizontal,
    /** Vertical and Horizontal scroll direction */
    Both
}
