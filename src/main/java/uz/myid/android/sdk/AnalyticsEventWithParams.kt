/*
 * Analytics event that passes its name, screen, entry point, origin, app category and extra
 * parameters unchanged to AnalyticsEvent8.
 */
package uz.myid.android.sdk

class AnalyticsEventWithParams(
    name: String,
    screenName: String,
    entryPoint: String,
    openedFrom: String,
    appCategory: String,
    additionalParams: Map<String, Any?>
) : AnalyticsEvent8(name, screenName, entryPoint, openedFrom, appCategory, additionalParams) {
    companion object {
        @JvmField
        var analyticsName: String? = null
    }
}
