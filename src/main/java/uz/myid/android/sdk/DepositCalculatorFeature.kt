/*
 * An analytics event for the calculator screen: its parameters hold the given deposit name and a
 * fixed entry point, and tracking dispatches a named message to the store.
 */
package uz.myid.android.sdk

import kotlin.Unit

internal class DepositCalculatorFeature(depositName: String) :
    AnalyticsEvent(4, "calculator_view", "Calculator") {

    private val paramsBlock: EventParams.() -> Unit = {
        setNamedValue(depositName, "deposit_name")
        setNamedValue("All_services", "entry_point")
    }

    override val params: EventParams.() -> Unit = paramsBlock

    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "deposit_any_calculator")
    }
}
