/*
 * Supplies density, text direction and a size held as a Long for layout code.
 */
package uz.myid.android.sdk

interface LayoutEnvironment {
    val density: DensityScope
    val layoutDirection: TextDirection3
    val size: Long
}
