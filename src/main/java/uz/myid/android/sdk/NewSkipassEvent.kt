/*
 * Enumerates new-skipass screen events, each mapped to a fixed eventName string: view, name and
 * surname inputs, birthday and choose sheets, and next.
 */
package uz.myid.android.sdk

enum class NewSkipassEvent(val eventName: String) {
    NEW_SKIPASS_VIEW("newskipass_view"),
    NEW_SKIPASS_INPUT_NAME("newskipass_input_name"),
    NEW_SKIPASS_INPUT_SURNAME("newskipass_input_surname"),
    NEW_SKIPASS_BOTTOMSHEET_BIRTHDAY("newskipass_bottomsheet_birthday"),
    NEW_SKIPASS_BOTTOMSHEET_CHOOSE("newskipass_bottomsheet_choose"),
    NEW_SKIPASS_NEXT_SKITARIF("newskipass_next_skitarif");
}
