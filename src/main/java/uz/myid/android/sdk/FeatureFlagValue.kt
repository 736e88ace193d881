package uz.myid.android.sdk

/**
 * The value a feature flag holds: a switch, a number or a text.
 */
interface FeatureFlagValue
