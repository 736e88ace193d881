/*
 * An inline float wrapper ordered by its float value, with NaN printed as Dp.Unspecified.
 */
package uz.myid.android.sdk

@kotlin.jvm.JvmInline
public value class Dp(public val value: Float) : Comparable<Dp> {
    override operator fun compareTo(other: Dp): Int = value.compareTo(other.value)

    override fun toString(): String = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"
}
