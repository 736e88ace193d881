/*
 * An analytics event with a fixed name and the Installment screen name; it does not override
 * params.
 */
package uz.myid.android.sdk

class InstallmentFlashlightClickEvent : AnalyticsEvent2(
    4,
    name = "inst3_pan_scan_flashlight_click",
    screenName = "Installment"
)
