package uz.myid.android.sdk

import android.app.Activity

/**
 * Opens the screens that AppsFlyer OneLinks lead to. A link that arrives before the main screen
 * can open it waits in [conversionData] (deferred links) or [deepLinkData] (direct ones), and
 * [onOneLink] tells the main screen that one has come.
 */
class OneLinkNavigator(val activity: Activity, val matcher: OneLinkMatcher) {
    var onOneLink: () -> Unit = {}

    companion object {
        var conversionData: Map<String, Any>? = null
        var deepLinkData: Map<String, Any>? = null
    }
}
