/*
 * Adds conversion_event set to priority to the event parameters.
 */
package uz.myid.android.sdk

object ConversionEventSetter : Function1<EventParams, kotlin.Unit> {
    override fun invoke(eventParams: EventParams) {
        eventParams.setNamedValue("conversion_event", "priority")
    }
}
