/*
 * Analytics event names for the questionnaire screen; each constant holds the string sent as the
 * event name.
 */
package uz.myid.android.sdk

enum class QuestionnaireEvent(val value: String) {
    QUESTIONNAIRE_VIEW("anketa_view"),
    QUESTIONNAIRE_BOTTOM_SHEET_EDU("anketa_botomsheet_edu"),
    /**
     * EDU/EDUC, FAM/FAMILY, WORK/WORKS and TARGET/TARGETS are separate constants with distinct
     * strings, so each pair logs two different events.
     */
    QUESTIONNAIRE_BOTTOM_SHEET_EDUC("anketa_botomsheet_educ"),
    QUESTIONNAIRE_BOTTOM_SHEET_FAM("anketa_botomsheet_fam"),
    QUESTIONNAIRE_BOTTOM_SHEET_FAMILY("anketa_botomsheet_family"),
    QUESTIONNAIRE_MARK_ADDRESS("anketa_mark_address"),
    QUESTIONNAIRE_BOTTOM_SHEET_WORK("anketa_botomsheet_work"),
    QUESTIONNAIRE_BOTTOM_SHEET_WORKS("anketa_botomsheet_works"),
    QUESTIONNAIRE_BOTTOM_SHEET_TARGET("anketa_botomsheet_target"),
    QUESTIONNAIRE_BOTTOM_SHEET_TARGETS("anketa_botomsheet_targets"),
    QUESTIONNAIRE_INPUT_OTHER("anketa_input_other"),
    QUESTIONNAIRE_NEXT_CONTACT("anketa_next_contact"),
}
