/*
 * Lists the microloan screen events, each with its lowercase string in value; the questionnaire
 * entries use the strings anketa and oldanketa.
 */
package uz.myid.android.sdk

enum class MicroloanEvent5(val value: String) {
    MICROLOAN_VIEW("microloan_view"),
    MICROLOAN_BOTTOM_SHEET_NOT_RESIDENT("microloan_bottomsheet_nonresident"),
    MICROLOAN_BOTTOM_SHEET_IDENT("microloan_bottomsheet_ident"),
    MICROLOAN_BOTTOM_SHEET_CLIENT("microloan_bottomsheet_client"),
    MICROLOAN_BOTTOM_SHEET_CLOSE("microloan_bottomsheet_close"),
    MICROLOAN_INPUT_AMOUNT("microloan_input_amount"),
    MICROLOAN_MARK_TERM("microloan_mark_term"),
    MICROLOAN_NEXT_CALCULATOR("microloan_next_microloancalculator"),
    MICROLOAN_NEXT_QUESTIONNAIRE("microloan_next_anketa"),
    MICROLOAN_NEXT_OLD_QUESTIONNAIRE("microloan_next_oldanketa");
}
