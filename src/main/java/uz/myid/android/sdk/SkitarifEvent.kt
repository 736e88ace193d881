/*
 * Names of the skitarif screen and bottom-sheet events, each holding its exact string in
 * eventName.
 */
package uz.myid.android.sdk

enum class SkitarifEvent(val eventName: String) {
    SKITARIF_VIEW("skitarif_view"),
    SKITARIF_BOTTOMSHEET_DATE("skitarif_bottomsheet_date"),
    SKITARIF_BOTTOMSHEET_CHOOSE("skitarif_bottomsheet_choose"),
    SKITARIF_BOTTOMSHEET_MARSHRUT("skitarif_bottomsheet_marshrut"),
    SKITARIF_BOTTOMSHEET_MARSHRUT1("skitarif_bottomsheet_marshrut1"),
    /**
     * Its string is ticketype, without an underscore, unlike the constant name; match it as
     * written.
     */
    SKITARIF_BOTTOMSHEET_TICKET_TYPE("skitarif_bottomsheet_ticketype"),
    SKITARIF_BOTTOMSHEET_TICKET_TYPE1("skitarif_bottomsheet_ticketype1"),
    SKITARIF_BOTTOMSHEET_AGE("skitarif_bottomsheet_age"),
    SKITARIF_BOTTOMSHEET_AGE_GROUP("skitarif_bottomsheet_agegroup"),
    SKITARIF_NEXT_SKIPAY("skitarif_next_skipay")
}
