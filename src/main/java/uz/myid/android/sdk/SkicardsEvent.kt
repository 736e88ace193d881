/*
 * Each constant carries its event string in eventName, which differs from the constant name; for
 * example, ADD_SKIPASS maps to addskipass.
 */
package uz.myid.android.sdk

enum class SkicardsEvent(val eventName: String) {

    SKICARDS_VIEW("skicards_view"),
    SKICARDS_BOTTOMSHEET_SKIPASS("skicards_bottomsheet_skipass"),
    SKICARDS_BOTTOMSHEET_ADD_SKIPASS("skicards_bottomsheet_addskipass"),
    SKICARDS_BOTTOMSHEET_NEW_SKIPASS("skicards_bottomsheet_newskipass")
}
