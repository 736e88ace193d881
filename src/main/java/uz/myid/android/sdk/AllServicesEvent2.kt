/*
 * Analytics event for the All_services bottom sheet; the given event supplies its type and screen.
 */
package uz.myid.android.sdk

class AllServicesEvent2(
    event: RuSendBottomSheetType
) : AnalyticsEvent(
    eventType = event.value,
    currentScreen = event.currentScreen,
    bottomSheetName = "All_services",
    safeTest = null,
    isSafeTest = null,
)
