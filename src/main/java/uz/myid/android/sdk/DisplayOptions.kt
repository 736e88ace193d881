package uz.myid.android.sdk

/**
 * Immutable display settings. By default they are enabled, visible, cancelable and dismissed on
 * touch, with the secure flag mode set to Inherit.
 */
data class DisplayOptions(
    val enabled: Boolean = true,
    val visible: Boolean = true,
    val colorScheme: SecureFlagMode = SecureFlagMode.Inherit,
    val cancelable: Boolean = true,
    val dismissOnTouch: Boolean = true,
)
