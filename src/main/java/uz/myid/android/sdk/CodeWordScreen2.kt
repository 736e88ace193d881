/*
 * Analytics view event of type 4 for the CodeWord screen; its params block is
 * RemoteIdFlowConfig2(true).
 */
package uz.myid.android.sdk

internal class CodeWordScreen2 : AnalyticsEvent2(
    type = 4,
    name = "newcodeword_view",
    screenName = "CodeWord",
) {

    val handler = RemoteIdFlowConfig2(true)

    override val params: (EventParams) -> Unit get() = handler
}
