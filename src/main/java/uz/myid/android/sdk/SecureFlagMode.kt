package uz.myid.android.sdk

/**
 * Chooses whether a secure setting is inherited, forced on or forced off.
 */
enum class SecureFlagMode {
    Inherit,
    SecureOn,
    SecureOff
}
