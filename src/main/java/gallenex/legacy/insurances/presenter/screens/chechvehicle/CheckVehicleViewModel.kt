/*
 * Keeps the three vehicle-check inputs and a loading flag in a StateFlow, and each input callback
 * replaces one field. submit validates lengths first; if any field fails it emits FieldsNotValid
 * and stops. Otherwise it sets loading, calls the check use case, clears loading and emits either
 * GoNextPage with the result or FailureMessageShow with the error text. The screen reads state for
 * rendering and effects for one-shot reactions.
 */
package gallenex.legacy.insurances.presenter.screens.chechvehicle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.myid.android.sdk.CheckVehicleUseCase
import uz.myid.android.sdk.FieldErrors2 as FieldErrors
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.TechPassportState
import uz.myid.android.sdk.UiText
import uz.myid.android.sdk.VehicleCheckContract

class CheckVehicleViewModel(
    private val checkVehicleUseCase: CheckVehicleUseCase
) : ViewModel(), VehicleCheckContract {

    /**
     * Starts with three empty text fields and a false flag.
     */
    private val _state = MutableStateFlow(TechPassportState("", "", "", false))

    /**
     * No replay and no buffer: emit waits for the current collectors, and an event emitted while
     * nothing collects effects is lost.
     */
    private val events = MutableSharedFlow<CheckVehicleEvent>()
    override val effects: Flow<CheckVehicleEvent>
        get() = events

    override fun submit() {
        viewModelScope.launch {
            // Works on one snapshot of the state, so typing during the request does not change
            // what is sent. Example: serial AB has length 2, which is under 3, so only its flag is
            // set.
            _state.value.let { state ->
                Logger.i("State value: $state")
                // Each field is invalid while shorter than its minimum length
                val fieldErrors = FieldErrors(
                    isTechPassportNumberNotValid = state.techPassportNumber.length < 7,
                    isTechPassportSerialNotValid = state.techPassportSerial.length < 3,
                    isGovNumberNotValid = state.govNumber.length < 6
                )
                Logger.i("Field errors: $fieldErrors")
                with(fieldErrors) {
                    if (isTechPassportNumberNotValid or isTechPassportSerialNotValid or isGovNumberNotValid) {
                        events.emit(CheckVehicleEvent.FieldsNotValid(this))
                        return@launch
                    }
                }
                // Loading is set only after validation passes, and both result branches reset it
                // before they emit.
                _state.update { it.copy(loading = true) }
                checkVehicleUseCase(
                    techPassportSerial = state.techPassportSerial,
                    techPassportNumber = state.techPassportNumber,
                    govNumber = state.govNumber
                ).onSuccess {
                    Logger.i(it.toString())
                    _state.update { it.copy(loading = false) }
                    // Here it is the success value again; the update lambda just above had its own
                    // it, which stood for the state.
                    events.emit(CheckVehicleEvent.GoNextPage(it))
                }.onFailure {
                    Logger.e(it)
                    _state.update { it.copy(loading = false) }
                    // A failure without a message is shown as empty text.
                    val text = it.message ?: ""
                    events.emit(CheckVehicleEvent.FailureMessageShow(UiText.PlainText(text)))
                }
            }

        }
    }

    override val state: Flow<TechPassportState>
        get() = _state

    override fun onDocumentInput(value: String) {
        _state.update { it.copy(techPassportSerial = value) }
    }

    override fun onVinInput(value: String) {
        _state.update { it.copy(techPassportNumber = value) }
    }

    override fun onPlateInput(value: String) {
        _state.update { it.copy(govNumber = value) }
    }
}
