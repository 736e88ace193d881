package uz.myid.android.sdk

/**
 * An event for the app's analytics: the kind of trackers that take it, its name and the screen it
 * happened on. [params] writes the event's own parameters; [track] leaves in the store what the
 * events after it read (the screen they came from, the store they belong to).
 */
abstract class AnalyticsEvent2(
    val type: Int,
    val name: String,
    screenName: String? = null,
) {
    /** Events of the versions that give no kind are of the kind most events have. */
    constructor(name: String, screenName: String? = null) : this(4, name, screenName)

    /** Events that give their name as `event`. */
    constructor(type: Int, event: String, screenName: String?, unit: Unit = Unit) : this(type, event, screenName)

    /** Events that name the flow they belong to (their category); they are of the kind most events have. */
    constructor(name: String, screenName: String?, category: AnalyticsCategory) : this(4, name, screenName) {
        this.eventCategory = category
    }

    /** The flow the event belongs to, where the event names one. */
    var eventCategory: AnalyticsCategory? = null
        private set

    val currentScreen: String? = screenName

    open val params: (MessageSink) -> Unit = {}

    open fun track(store: AnalyticsStore) {}

    /** The event's own parameters, as the events that write them one by one give them. */
    open fun fillParams(params: EventParams) {}

    /** The parameters the trackers get: this event's, read against [store], which it then updates. */
    fun collect(store: AnalyticsStore): ViewParamsMap =
        ViewParamsMap(store.params()).also {
            params(it)
            fillParams(it)
            track(store)
        }
}

/** The name most events of the other versions give their base. */
typealias AnalyticsEvent = AnalyticsEvent2
