/*
 * Wraps an event name and tags, which may be null, in a NewmerchEvent whose flow is always
 * "Newmerch".
 */
package uz.myid.android.sdk

public fun createEvent(eventName: String, eventTags: Map<String?, Any?>?, logScreenFrom: Boolean = false): NewmerchEvent {
    return NewmerchEvent(
        eventName = eventName,
        tags = eventTags,
        flow = "Newmerch",
        logScreenFrom = logScreenFrom,
    )
}
