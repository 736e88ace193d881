package uz.myid.android.sdk

/** The state that a feature flag starts from: the value it holds until a remote value replaces it. */
typealias FeatureInitialState = FeatureFlagValue
