/*
 * Analytics event ident_fill_in_scan_click with null as its third argument; its params come from a
 * RemoteIdFlowParam built with true.
 */
package uz.myid.android.sdk

class IdentFillInScanClickEvent : AnalyticsEvent2(
    6, "ident_fill_in_scan_click", null
) {
    val callback = RemoteIdFlowParam(true)

    override val params: (MessageSink) -> Unit get() {
        return callback
    }

}
