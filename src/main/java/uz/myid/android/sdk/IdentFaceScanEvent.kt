/*
 * Defines the ident_face_scan_view analytics event with no category, whose params are a new
 * RemoteIdFlowFlag.
 */
package uz.myid.android.sdk

class IdentFaceScanEvent : AnalyticsEvent2(
    6,
    "ident_face_scan_view",
    null,
) {
    override val params: RemoteIdFlowFlag = RemoteIdFlowFlag()
}
