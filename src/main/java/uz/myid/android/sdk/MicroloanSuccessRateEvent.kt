/*
 * On tracking, this analytics event passes the given store to dispatchMessage with the labels
 * "store" and "microloan".
 */
package uz.myid.android.sdk

class MicroloanSuccessRateEvent :
    AnalyticsEvent2(4, "microloan_success_rate_show", "Microloan") {
    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "microloan")
    }
}
