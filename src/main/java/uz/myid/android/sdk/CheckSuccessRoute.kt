/*
 * Fixed analytics event built from constant AnalyticsEvent constructor arguments.
 */
package uz.myid.android.sdk

internal class CheckSuccessRoute :
    AnalyticsEvent(4, "checksuccess_next_pin1", "CheckSuccess")
