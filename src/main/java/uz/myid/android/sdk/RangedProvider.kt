/*
 * A FiniteSpec that adds integer minimum and maximum bounds.
 */
package uz.myid.android.sdk

interface RangedProvider<V : SpecVector> : FiniteSpec {

    val maxValue: Int
    val minValue: Int
}
