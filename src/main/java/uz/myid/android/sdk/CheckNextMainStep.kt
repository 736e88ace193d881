/*
 * Analytics event whose only parameter is "store" set to "Check".
 */
package uz.myid.android.sdk

internal class CheckNextMainStep : AnalyticsEvent(4, "check_next_main", "Check") {
    override fun fillParams(params: EventParams) {
        params.putParam("store", "Check")
    }
}
