package uz.myid.android.sdk

class MicroloanNextClickEvent : AnalyticsEvent2(4, "microloan_cd_next_click", "Microloan") {
    override fun track(store: EventStore) {
        // Tags the event with store set to microloan.
        dispatchMessage(store, "store", "microloan")
    }
}
