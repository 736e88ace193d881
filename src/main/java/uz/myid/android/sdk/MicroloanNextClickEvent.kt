package uz.myid.android.sdk

class MicroloanNextClickEvent : AnalyticsEvent2(4, "microloan_cd_next_click", "Microloan") {
    override fun addParams(store: EventStore) {
        // Tags the event with store set to microloan.
        AnalyticsParams.dispatchMessage(store, "store", "microloan")
    }
}
