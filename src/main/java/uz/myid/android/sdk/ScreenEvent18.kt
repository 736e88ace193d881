package uz.myid.android.sdk

/**
 * Screen-related event.
 */
abstract class ScreenEvent18(
    eventName: String,
    val screen: String,
    attributes: Map<String, Any?>
) : AnalyticsEvent2(4, eventName, screen) {
    /**
     * The attribute map is wrapped once and handed out as the attributes writer.
     */
    private val attributes = MapAttributesWriter(attributes)

    override fun attributes(): (EventAttributes) -> Unit = attributes

    /**
     * Applying the event records its screen as the tracker's current screen name.
     */
    override fun apply(store: AnalyticsStore) {
        store.screenTracker().screenName = screen
    }
}
