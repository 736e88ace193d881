package uz.myid.android.sdk

/** A feature flag's state that switches its feature on or off. */
data class BooleanFlag(val enabled: Boolean) : FeatureInitialState {
    val isEnabled: Boolean get() = enabled
}
