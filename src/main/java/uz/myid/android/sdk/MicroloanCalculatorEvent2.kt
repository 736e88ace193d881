/*
 * Analytics event named by the given calculator event's value, tagged with the MicroloanCalculator
 * screen and the Microloan section.
 */
package uz.myid.android.sdk

class MicroloanCalculatorEvent2(
    event: MicroloanCalculatorEvent,
    additionalParams: Map<String, Any> = emptyMap()
) : AnalyticsEvent8(
    name = event.value,
    screenName = "MicroloanCalculator",
    sectionName = "Microloan",
    null,
    null,
    additionalParams = additionalParams
)
