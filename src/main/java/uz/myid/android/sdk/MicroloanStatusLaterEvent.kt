package uz.myid.android.sdk

internal class MicroloanStatusLaterEvent : AnalyticsEvent2("microloan_status_later_click", "Microloan") {
    override fun record(store: AnalyticsStore) {
        // Records the fixed "microloan" value under the key "store".
        store.store("store", "microloan")
    }
}
