/*
 * Analytics event under the "All_services" label, taking its value and screen from the
 * RuSendScreen2 it is given.
 */
package uz.myid.android.sdk

class AllServicesEvent(
    event: RuSendScreen2,
    customView: String? = null
) : AnalyticsEvent(
    event.value,
    event.currentScreen,
    "All_services",
    null,
    customView,
)
