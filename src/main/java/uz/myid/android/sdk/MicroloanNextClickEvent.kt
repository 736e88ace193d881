/*
 * Analytics event of type 4 for the microloan next click, whose track passes the store to
 * dispatchMessage with store and microloan.
 */
package uz.myid.android.sdk

class MicroloanNextClickEvent(
    type: Int = 4,
    name: String = "microloan_cd_next_click",
    screenName: String? = "Microloan",
) : AnalyticsEvent2(type, name, screenName) {
    override fun track(store: EventStore) {
        dispatchMessage(store, "store", "microloan")
    }
}
