/*
 * Sends analytics calls to the AppsFlyer SDK singleton, which is set up, started and subscribed
 * for deep links as soon as the tracker is built. Only AppsFlyerEvent events reach AppsFlyer:
 * isSupported rejects other events and track ignores them.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import com.appsflyer.AppsFlyerLib

class AppsFlyerAnalytics(
    context: Activity,
    oneLinkHandler: OneLinkDestinationMatcher
) : AnalyticsTracker() {
    private var context: Context = context
    private var oneLinkHandler: OneLinkDestinationMatcher = oneLinkHandler
    private var onDeepLink: (() -> Unit)? = null
    /**
     * init has to run before start. Each new tracker subscribes for deep links again on the same
     * shared SDK instance.
     */
    private var appsFlyer: AppsFlyerLib = AppsFlyerLib.getInstance().apply {
        init("YOUR_APPSFLYER_DEV_KEY", InsetsApplier() , context)
        start(context)
        subscribeForDeepLink(FragmentRefreshListener(this@AppsFlyerAnalytics , 15))
    }

    override fun setUninstallToken(token: String) {
        appsFlyer.updateServerUninstallToken(context, token)
    }

    override fun isSupported(event: AnalyticsEvent): Boolean {
        return event is AppsFlyerEvent
    }

    override fun track(event: AnalyticsEvent, params: ViewParamsMap) {
        if (event is AppsFlyerEvent) {
            appsFlyer.logEvent(context, null, params)
        }
    }

    override fun setUserId(id: String) {
        appsFlyer.setCustomerUserId(id)
    }

    companion object {
        private var cachedParams: LinkedHashMap<Any, Any>? = null
        private var sharedParams: Map<String, Any>? = null
    }
}
