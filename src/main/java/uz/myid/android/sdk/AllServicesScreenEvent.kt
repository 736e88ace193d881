package uz.myid.android.sdk

class AllServicesScreenEvent : AnalyticsEvent5 {

    constructor(
        action: ScreenEventType,
        eventActionKey: String? = null,
        eventActionValue: String? = null
    ) : super(
        name = action.value,
        screenName = action.currentScreen,
        category = "All_services",
        eventActionKey = eventActionKey,
        eventActionValue = eventActionValue
    )

    /**
     * The category may be null here, unlike the first constructor, which always uses
     * "All_services".
     */
    constructor(
        event: CategoryEventJourney3,
        category: String?,
        eventActionKey: String?
    ) : super(
        name = event.value,
        screenName = event.currentScreen,
        category = category,
        eventActionKey = eventActionKey,
        eventActionValue = null
    )

    /**
     * Uses the "All_services" category with no action key.
     */
    constructor(event: CategoryEventJourney3) : this(event, "All_services", null)
}
