/*
 * Holds the optional body text for a pre-approved credit screen.
 */
package uz.myid.android.sdk

internal data class CreditPreApprovedState(
    val bodyText: String? = null
)
