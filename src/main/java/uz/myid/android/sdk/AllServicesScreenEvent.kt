package uz.myid.android.sdk

class AllServicesScreenEvent : CategoryScreenEvent {

    constructor(
        action: ScreenEventType = ScreenEventType.ALL_SERVICES,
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

/** The event name of a services screen event: the constant's name in lower case. */
private val ScreenEventType.value: String
    get() = name.lowercase()

/** The services screen events are reported from the "All_services" screen. */
private val ScreenEventType.currentScreen: String
    get() = "All_services"
