package uz.myid.android.sdk

/** A text flag value. */
data class StringValue(val value: String) : FeatureFlagValue
