/*
 * Analytics event for entering a sum in the calculator; its params lambda writes the deposit name
 * and a fixed entry point into a sink.
 */
package uz.myid.android.sdk

class CalculatorInputSumEvent(depositName: String) : AnalyticsEvent2(
    type = EVENT_TYPE,
    name = EVENT_NAME,
    screenName = SCREEN_NAME,
) {
    override val params: (MessageSink) -> Unit = { sink ->
        sink.setNamedValue(depositName, "deposit_name")
        sink.setNamedValue("All_services", "entry_point")
    }


    override fun track(ms: AnalyticsStore) {
        // Passes the store and two fixed strings to dispatchMessage.
        dispatchMessage(ms, "store", "deposit_any_calculator")
    }

    private companion object {
        const val EVENT_TYPE = 4
        const val EVENT_NAME = "calculator_input_sum"
        const val SCREEN_NAME = "Calculator"
    }
}
