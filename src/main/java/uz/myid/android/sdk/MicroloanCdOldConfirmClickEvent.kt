/*
 * Event "microloan_cd_old_confirm_click"; track forwards it through dispatchMessage with fixed
 * arguments.
 */
package uz.myid.android.sdk

class MicroloanCdOldConfirmClickEvent : AnalyticsEvent2(4, "microloan_cd_old_confirm_click", "Contact") {
    override fun track(store: EventStore) {
        dispatchMessage(store, "store", "microloan")
    }
}
