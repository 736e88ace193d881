package uz.myid.android.sdk

import uz.gallenex.feature.hermes.sending.country.Actions

/**
 * A Store3 over screen actions, state and navigation events that also exposes its state as a
 * StateFlow, selection effects as a Flow, and an accept for Actions.
 */
interface CalculatorFeature :
    Store3<SendingScreenAction, HermesSendingCountryState, TransferNavEvent> {
    fun stateFlow(): kotlinx.coroutines.flow.StateFlow<HermesSendingCountryState>
    fun newsFlow(): kotlinx.coroutines.flow.Flow<SelectionEffect>
    fun accept(action: Actions)
}
