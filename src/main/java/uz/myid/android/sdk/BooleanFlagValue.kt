package uz.myid.android.sdk

/**
 * A feature flag value that switches a feature on or off.
 */
data class BooleanFlagValue(val value: Boolean) : FeatureFlagValue
