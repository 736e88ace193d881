/*
 * Wraps a Double so it can be used as a FeatureFlagValue.
 */
package uz.myid.android.sdk

data class DoubleValue(val value: Double): FeatureFlagValue
