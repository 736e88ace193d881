/*
 * Lists the application submit events and pairs each constant with a fixed lowercase string in its
 * value property.
 */
package uz.myid.android.sdk

/**
 * Enum for application submit events
 *
 * @property APPLICATION_SUBMIT_VIEW view is launch
 */
enum class ApplicationSubmitEvent2(val value: String) {
    APPLICATION_SUBMIT_VIEW("applicationsubmit_view"),
    APPLICATION_SUBMIT_BUTTON_CHANGE("applicationsubmit_button_change"),
    APPLICATION_SUBMIT_MARK_ACCEPT("applicationsubmit_mark_accept"),
    /**
     * The bottom sheet entries write bottomsheet as one word in their strings.
     */
    APPLICATION_SUBMIT_BOTTOM_SHEET_CHECK("applicationsubmit_bottomsheet_check"),
    APPLICATION_SUBMIT_BOTTOM_SHEET_NEXT("applicationsubmit_bottomsheet_next"),
    APPLICATION_SUBMIT_BOTTOM_SHEET_BACK("applicationsubmit_bottomsheet_back"),
    APPLICATION_SUBMIT_BOTTOM_SHEET_MAIN("applicationsubmit_bottomsheet_main")
}
