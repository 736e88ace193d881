/*
 * Analytics event microloan_form_view that passes "store" and "microloan" to dispatchMessage when
 * it is tracked.
 */
package uz.myid.android.sdk

class MicroloanFormViewEvent : AnalyticsEvent2(
    4, "microloan_form_view", "Microloan"
) {
    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "microloan")
    }

}
