package uz.myid.android.sdk

/**
 * An analytics event named with up to four labels (its screen or category, its section, action and
 * source) and parameters of its own, as the credit, microloan and questionnaire events of these
 * versions build it (written from those subclasses, which give it no other members). The
 * parameters go to the trackers with the event.
 */
open class AnalyticsEvent8(
    name: String?,
    screenName: String? = null,
    val sectionName: String? = null,
    val action: String? = null,
    val source: String? = null,
    val additionalParams: Map<out String?, Any?>? = null,
) : AnalyticsEvent2(name = name.orEmpty(), screenName = screenName) {

    constructor(analyticsName: String?, screenName: String?, customProperties: Map<String, Any?>?) :
        this(analyticsName, screenName, null, null, null, customProperties)

    /** The form of the add-card events (AddNewContactEvent): the screen, the event's type as its action and its name. */
    constructor(screenName: String?, eventType: String?, eventName: String?, label: Any?, value: Any?, nonInteraction: Any?) :
        this(eventName, screenName, null, eventType, null, null)

    override val params: (MessageSink) -> Unit = { sink ->
        additionalParams?.forEach { (key, value) -> if (key != null) sink.setNamedValue(value, key) }
    }
}
