package uz.myid.android.sdk

/**
 * Insets of a window's four sides in pixels; the start and end sides depend on the layout
 * direction (Insets2 gives fixed ones).
 */
interface ISystemInsets {
    fun getStartInset(density: DensityScope, layoutDirection: TextDirection3): Int

    fun getEndInset(density: DensityScope, layoutDirection: TextDirection3): Int

    fun getTopInset(density: DensityScope): Int

    fun getBottomInset(density: DensityScope): Int
}
