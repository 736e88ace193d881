/*
 * Turns delivery-detail screen events into store intents, navigation labels or launched
 * coroutines. Init starts loading, Continue starts a submit with the current state, and edited
 * fields are trimmed and forwarded as intents. House input is filtered before it is forwarded, and
 * Exit closes the screen.
 */
package uz.myid.android.sdk

import android.text.TextUtils

class DeliveryDetailActor(
    val coroutineDispatchers: CoroutineDispatchers,
    val deliveryDetailRepository: DeliveryDetailRepositoryImpl
) : DeliveryDetailExecutor() {

    override fun onAction(action: DeliveryDetailAction) {
        if (action == DeliveryDetailAction.Init) {
            // Any action other than Init is ignored.
            CoroutineLauncher.launch(scope, null, null, DeliveryDetailLoadCoroutine(this, null), 3)
        }
    }

    override fun onIntent(intent: DeliveryEvent2) {
        when (intent) {
            DeliveryEvent2.Exit -> sendNavigation(DeliveryDetailLabel.Close)
            is DeliveryEvent2.ConsentChanged -> sendIntent(DeliveryDetailIntent.VisibilityChanged(intent.checked))
            is DeliveryEvent2.AgreementChanged -> sendIntent(DeliveryDetailIntent.EnabledChanged(intent.checked))
            is DeliveryEvent2.RegionSelected -> sendIntent(DeliveryDetailIntent.RegionSelected(intent.region))
            is DeliveryEvent2.DistrictSelected -> sendIntent(DeliveryDetailIntent.DistrictSelected(intent.district))
            is DeliveryEvent2.AddressChanged -> {
                val trimmedValue = intent.value.trim()
                // Only trimmed values of up to nine digits are forwarded: " 123 " becomes "123"
                // and is sent, while "12a" or a ten-digit value sends no intent at all.
                if (trimmedValue.length <= 9 && TextUtils.isDigitsOnly(trimmedValue)) {
                    sendIntent(DeliveryDetailIntent.HouseChanged(trimmedValue))
                }
            }
            is DeliveryEvent2.EmailChanged -> sendIntent(DeliveryDetailIntent.ApartmentChanged(intent.value.trim()))
            is DeliveryEvent2.NameChanged -> sendIntent(DeliveryDetailIntent.ValueChanged(intent.value.trim()))
            is DeliveryEvent2.SurnameChanged -> sendIntent(DeliveryDetailIntent.CodeChanged(intent.value.trim()))
            is DeliveryEvent2.PhoneChanged -> sendIntent(DeliveryDetailIntent.NameChanged(intent.value))
            DeliveryEvent2.Continue -> {
                // The cast assumes the executor's state is always a DeliveryDetailState; the state
                // object current when Continue arrives is the one handed to the submit coroutine.
                val currentState = currentState() as DeliveryDetailState
                CoroutineLauncher.launch(scope, null, null, DeliveryDetailSubmitCoroutine(this, currentState, null), 3)
            }
            DeliveryEvent2.CloseLoadingFailedWindow -> sendIntent(DeliveryDetailIntent.LoadingFailedWindowClosed)
        }
    }

}
