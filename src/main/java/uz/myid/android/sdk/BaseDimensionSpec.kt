/*
 * Carries a lambda that computes the base DimensionValue with a DimensionScope as receiver.
 */
package uz.myid.android.sdk

class BaseDimensionSpec(
    val baseDimension: DimensionScope.() -> DimensionValue,
) : DimensionSpec
