package uz.myid.android.sdk

/**
 * Registers the ident_doc_scan_view event with id 6; its one parameter is the remote-id flow flag.
 */
internal class IdentDocScanView : AnalyticsEvent(6, "ident_doc_scan_view", null) {

    override val params: (MessageSink) -> Unit = RemoteIdFlowToggle2(true)
}
