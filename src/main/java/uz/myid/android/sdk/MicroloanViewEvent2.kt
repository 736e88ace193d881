/*
 * Microloan view analytics event without parameters; tracking dispatches a fixed store/microloan
 * message.
 */
package uz.myid.android.sdk

class MicroloanViewEvent2 : AnalyticsEvent(4, "microloan_cd_view", "Microloan") {

    override fun track(analyticsService: AnalyticsStore) {
        analyticsService.dispatchMessage("store", "microloan")
    }

}
