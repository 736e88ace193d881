/*
 * Defines an analytics event that records the optional cause as a failure parameter and, when
 * tracked, dispatches a fixed store message.
 */
package uz.myid.android.sdk

internal class AuthAgreementDocumentView(val cause: Throwable?) : AnalyticsEvent2(
    6,
    name = "auth_agreement_document_view"
) {
    override val params: MessageSink.() -> Unit = {
        cause?.let { recordFailure(it) }
    }

    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "auth")
    }
}
