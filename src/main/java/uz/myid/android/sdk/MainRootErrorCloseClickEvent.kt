/*
 * Analytics event whose name and screen name are fixed constants, so every instance reports the
 * same values.
 */
package uz.myid.android.sdk

internal class MainRootErrorCloseClickEvent: AnalyticsEvent2(
    name = "main_root_error_close_click",
    screenName = "Main"
) {
}
