/*
 * Screen analytics event for Main; its name comes from the type's value, and the remaining fields
 * are null.
 */
package uz.myid.android.sdk

class MainScreenEvent2 (
    event: MainEventType,
) : ScreenAnalyticsEvent(
    event.value,
    "Main",
    null,
    null,
    null,
    null,
)
