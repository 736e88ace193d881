/*
 * Analytics params callback that writes the click error, the filter, the deposit name and a fixed
 * "All_services" entry point into the event params.
 */
package uz.myid.android.sdk

class ServiceClickAnalytics(
    val clickError: String,
    val filter: String,
    val depositName: String,
) : Function1<EventParams, Unit> {
    override fun invoke(eventParams: EventParams) {
        eventParams.setNamedValue(clickError, "click_error")
        eventParams.setNamedValue(filter, "filter")
        eventParams.setNamedValue("All_services", "entry_point")
        eventParams.setNamedValue(depositName, "deposit_name")
    }
}
