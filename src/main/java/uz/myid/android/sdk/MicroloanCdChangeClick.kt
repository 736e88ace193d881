/*
 * Analytics event with code 4; tracking sends "store" and "microloan" to the event store.
 */
package uz.myid.android.sdk

class MicroloanCdChangeClick : AnalyticsEvent2(4, "microloan_cd_old_change_click", "Contact") {
    override fun track(store: EventStore) {
        store.dispatchMessage("store", "microloan")
    }
}
