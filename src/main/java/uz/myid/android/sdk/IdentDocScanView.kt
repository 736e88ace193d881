package uz.myid.android.sdk

/**
 * Registers the ident_doc_scan_view event with id 6 and no extra parameters.
 */
internal class IdentDocScanView : AnalyticsEvent(6, "ident_doc_scan_view", null) {

    override val handler = IdFlowViewCounter(true)
}
