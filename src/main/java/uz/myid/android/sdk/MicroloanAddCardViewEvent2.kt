/*
 * Analytics event for the microloan add-card view, whose tracking dispatches a store message
 * tagged microloan.
 */
package uz.myid.android.sdk

class MicroloanAddCardViewEvent2 : AnalyticsEvent2(4, "microloan_add_card_view", "Microloan") {
    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "microloan")
    }
}
