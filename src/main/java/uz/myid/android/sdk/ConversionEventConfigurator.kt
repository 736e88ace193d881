/*
 * Singleton parameter function that passes "conversion_event" and "priority" to setNamedValue on
 * each call.
 */
package uz.myid.android.sdk

internal object ConversionEventConfigurator : Function1<EventParams, Unit> {
    override fun invoke(eventParams: EventParams) {
        eventParams.setNamedValue("conversion_event", "priority")
    }
}
