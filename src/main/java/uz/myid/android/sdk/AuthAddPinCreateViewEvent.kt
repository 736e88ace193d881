/*
 * Defines an analytics event whose track call dispatches a message with fixed arguments to the
 * given store.
 */
package uz.myid.android.sdk

class AuthAddPinCreateViewEvent : AnalyticsEvent(6, "auth_add_pin_create_view", null) {

    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "auth")
    }
}
