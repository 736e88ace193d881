package uz.myid.android.sdk

/** The wallet offer popups' buttons, by the event names that analytics gets for them. */
enum class ExchangeProduct(val value: String) {
    MAIN_BANNER_POPUP_CONTINUE("main_banner_popup_continue"),
    ALL_SERVICES_POPUP_CONTINUE("all_services_popup_continue"),
}

/** An exchange-category event [eventName] sent from the [screenName] screen. */
fun ExchangeLog(eventName: String, screenName: String) = ExchangeScreenEvent(eventName, screenName)
