package uz.myid.android.sdk

/**
 * Event category 4 under the name "auth_key"; every event tags store=auth.
 */
internal class AuthKeyEvent(eventType: AuthKeyEvent2) : AnalyticsEvent2(4, eventType.value, "auth_key") {
    override fun track(params: AnalyticsStore) {
        params.dispatchMessage("store", "auth")
    }
}
