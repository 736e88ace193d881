/*
 * Handles a possibly null last-known location for the payments home screen. With a location, it
 * sets LocationLoading, launches a coroutine that sets the on-spot payment list if the coordinates
 * are close to its products, and then sets LocationReady. Without a location, it sets
 * LocationUnavailable and sends a close event.
 */
package uz.myid.android.sdk

import android.location.Location

class LastLocationListener(private val viewModel: PaymentsHomeExecutor) :
    (Location?) -> Unit {

    override fun invoke(location: Location?) {
        location?.let { loc ->
            val longitude = loc.longitude
            val latitude = loc.latitude
            viewModel.updateState(PaymentCategoriesState.LocationLoading)
            CoroutineLauncher.launch(viewModel.scope) {
                // Longitude is passed before latitude. The current on-spot product list is read
                // from state when the coroutine runs.
                viewModel.setOnSpotPaymentListIfIsCloseTo(
                    longitude,
                    latitude,
                    viewModel.state.value.onSpotProductList
                )
            }
            viewModel.updateState(PaymentCategoriesState.LocationReady)
        } ?: run {
            viewModel.updateState(PaymentCategoriesState.LocationUnavailable)
            viewModel.sendEvent(DeeplinkIntent.Close())
        }
    }
}
