/*
 * Navigation targets: going back, identity verification, the main page for a session id, or a PDF
 * viewer with a nullable link.
 */
package uz.myid.android.sdk

public sealed interface NavigationEvent3 {
    public data object GoBack : NavigationEvent3

    public data object OpenIdentityVerificationFragment : NavigationEvent3

    public data class OpenMainPage(val sessionId: String) : NavigationEvent3

    public data class OpenPdfViewer(val link: String?) : NavigationEvent3
}
