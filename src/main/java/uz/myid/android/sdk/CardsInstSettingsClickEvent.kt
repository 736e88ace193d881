/*
 * Fixed analytics event cards_inst_settings_click in the Cards group, with no parameters.
 */
package uz.myid.android.sdk

class CardsInstSettingsClickEvent : AnalyticsEvent(
    4,
    "cards_inst_settings_click",
    "Cards"
)
