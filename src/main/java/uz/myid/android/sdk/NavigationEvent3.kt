package uz.myid.android.sdk

public sealed interface NavigationEvent {
    public data object GoBack : NavigationEvent

    public data object OpenIdentityVerificationFragment : NavigationEvent

    public data class OpenMainPage(val sessionId: String) : NavigationEvent

    /**
     * The link may be null, and the receiver has to handle that case.
     */
    public data class OpenPdfViewer(val link: String?) : NavigationEvent
}
