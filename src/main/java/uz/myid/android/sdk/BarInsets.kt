/*
 * Supplies pixel insets for each edge of a bar; the start and end insets also depend on a text
 * direction.
 */
package uz.myid.android.sdk

interface BarInsets {
    fun getEndInset(density: DensityScope, viewPager2: TextDirection3): Int
    fun getBottomInset(density: DensityScope): Int
    fun getStartInset(density: DensityScope, viewPager2: TextDirection3): Int
    fun getTopInset(density: DensityScope): Int
}
