package uz.myid.android.sdk

/**
 * Analytics event with a code, name and category from the caller; it tracks like
 * MicroloanCdChangeClick.
 */
class MicroloanEvent6(code: Int, name: String, category: String) :
    AnalyticsEvent2(code, name, category) {
    override fun track(store: EventStore) {
        store.dispatchMessage("store", "microloan")
    }
}
