/*
 * Holds the URL to open and the redirect URL for the Uzcard PIN change.
 */
package uz.myid.android.sdk

internal data class ChangeUzcardPinState(
    val url: String,
    val redirectUrl: String,
)
