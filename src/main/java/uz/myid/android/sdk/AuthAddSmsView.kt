/*
 * Analytics event named auth_add_sms_view whose tracking passes the store to dispatchMessage.
 */
package uz.myid.android.sdk

class AuthAddSmsView : AnalyticsEvent(6, "auth_add_sms_view", null) {

    override fun track(store: EventStore) {
        dispatchMessage(store, "store", "auth")
    }

}
