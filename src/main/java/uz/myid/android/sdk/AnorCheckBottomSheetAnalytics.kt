/*
 * Analytics event that writes its possibly null entry point into the sink as entry_point.
 */
package uz.myid.android.sdk

internal class AnorCheckBottomSheetAnalytics(val entryPoint: String?) :
    AnalyticsEvent2(4, "anorcheck_bottomsheet_card", "AnorCheck") {

    override val params: MessageSink.() -> Unit = {
        setNamedValue(entryPoint, "entry_point")
    }
}
