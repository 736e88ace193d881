/*
 * Lists the ski orders screen events, each mapped to a fixed eventName string; three of the four
 * belong to the bottom sheet.
 */
package uz.myid.android.sdk

/**
 * Skiorders view event
 *
 * @property SKIORDERS_VIEW view is launched
 */
enum class SkiOrdersEvent(val eventName: String) {
    SKIORDERS_VIEW(eventName = "skiorders_view"),
    SKIORDERS_BOTTOMSHEET_SKIPASS(eventName = "skiorders_bottomsheet_skipass"),
    SKIORDERS_BOTTOMSHEET_ADD_SKIPASS(eventName = "skiorders_bottomsheet_addskipass"),
    SKIORDERS_BOTTOMSHEET_NEW_SKIPASS(eventName = "skiorders_bottomsheet_newskipass")
}
