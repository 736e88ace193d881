/*
 * Defines the analytics event named cards_reload_click, reported for the Cards screen.
 */
package uz.myid.android.sdk

class CardsReloadClickEvent : AnalyticsEvent2(
    name = "cards_reload_click",
    screenName = "Cards"
)
