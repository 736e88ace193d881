/*
 * Enum of four Skipay events, each holding its lowercase analytics name in eventName.
 */
package uz.myid.android.sdk

enum class SkipayEvent(val eventName: String) {

    SKIPAY_VIEW("skipay_view"),

    SKIPAY_BOTTOMSHEET_CARDS("skipay_bottomsheet_cards"),

    SKIPAY_BOTTOMSHEET_CARD("skipay_bottomsheet_card"),

    SKIPAY_NEXT_STATUS("skipay_next_status")
}
