/*
 * Analytics event with a constant type, event name and GetStatus screen name.
 */
package uz.myid.android.sdk

class GetStatusNextShare : AnalyticsEvent2(
    type = 4,
    name = "getstatus_next_share",
    screenName = "GetStatus",
)
