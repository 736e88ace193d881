package uz.myid.android.sdk

/**
 * Takes no parameters, so only the action and category are sent.
 */
class InstallmentFlashlightClickEvent : AnalyticsEvent2(
    4,
    action = "inst3_pan_scan_flashlight_click",
    category = "Installment"
)
