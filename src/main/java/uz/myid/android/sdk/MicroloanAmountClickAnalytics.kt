/*
 * Analytics event whose tracking passes the strings store and microloan to the AnalyticsStore.
 */
package uz.myid.android.sdk

internal class MicroloanAmountClickAnalytics : AnalyticsEvent2(4, "microloan_amount_load_schedule_click", "Microloan") {

    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "microloan")
    }

}
