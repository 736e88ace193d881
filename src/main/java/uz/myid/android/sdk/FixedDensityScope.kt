/*
 * Constant layout environment: density from 1.0 and 1.0, left-to-right direction and a fixed size
 * value.
 */
package uz.myid.android.sdk

object FixedDensityScope : LayoutEnvironment {
    override val density: DensityScope = SimpleDensity(1.0f, 1.0f)
    override val layoutDirection: TextDirection3 = TextDirection3.Ltr
    override val size: Long = 0x7fc000007fc00000L
}
