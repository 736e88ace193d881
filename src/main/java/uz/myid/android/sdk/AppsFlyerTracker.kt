/*
 * Forwards analytics to the AppsFlyer SDK, which is initialised and started as soon as the tracker
 * is built.
 */
package uz.myid.android.sdk

import android.content.Context
import com.appsflyer.AppsFlyerLib

class AppsFlyerTracker(
    private val context: Context,
) : Tracker() {
    private val appsFlyer = AppsFlyerLib.getInstance()

    init {
        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", null, context)
        appsFlyer.start(context)
    }

    override fun setUninstallToken(token: String) {
        appsFlyer.updateServerUninstallToken(context, token)
    }

    override fun isSupported(event: AnalyticsEvent): Boolean {
        return event is NamedEvent
    }

    override fun trackEvent(event: AnalyticsEvent, params: ViewParamsMap) {
        // Relies on isSupported being checked first: only NamedEvent passes that check, and any
        // other event type fails this cast.
        appsFlyer.logEvent(context, (event as NamedEvent).eventName, params)
    }

    override fun setUserId(id: String) {
        appsFlyer.setCustomerUserId(id)
    }
}
