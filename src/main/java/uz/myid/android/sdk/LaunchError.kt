package uz.myid.android.sdk

/**
 * Error reported back through the SDK message channel, carrying only text.
 */
data class LaunchError(val message: String): SdkMessage
