/*
 * Turns each model update into a view state for ViewStateBinder, but only when the payment methods
 * request state changes. lastState holds the previous request state across calls. Idle, Loading,
 * Failure and Success map to EMPTY, LOADING, ERROR and SUCCEEDED, and any other state sends
 * nothing.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.MonitoringHistoryFilterState.PaymentMethodsRequestState
import uz.myid.android.sdk.ViewStateBinder.ViewState

class ModelStateMapper constructor(val viewStateBinder: ViewStateBinder) :
    ValueListener<Any> {

    /**
     * Starts null, so the first update always reaches the mapping.
     */
    var lastState: PaymentMethodsRequestState? = null
    override fun accept2(model: Any) {
        // The cast throws ClassCastException unless the model is a MonitoringHistoryFilterState.
        val currentState = (model as MonitoringHistoryFilterState).paymentMethodsRequestState
        val prevState = lastState
        // Updated before the mapping, so an unmapped state still becomes the baseline for the next
        // comparison.
        lastState = currentState
        // Repeating the same state emits nothing. For example, Loading followed by Loading sends
        // LOADING once.
        if (prevState == null || currentState != prevState) {
            val viewState = when (currentState) {
                PaymentMethodsRequestState.Idle -> ViewState.EMPTY
                PaymentMethodsRequestState.Loading -> ViewState.LOADING
                PaymentMethodsRequestState.Failure -> ViewState.ERROR
                PaymentMethodsRequestState.Success -> ViewState.SUCCEEDED
                else -> return
            }
            viewStateBinder.stateConsumer.accept(viewState)
        }
    }
}
