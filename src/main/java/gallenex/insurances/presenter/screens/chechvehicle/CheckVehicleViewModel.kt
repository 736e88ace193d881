/*
 * Keeps the vehicle check form's code, series and number in a state flow and sends them to the
 * repository on submit. The setters change one field at a time. submit checks the field lengths
 * and then either emits a field-error event or sets isLoading and calls the repository. It then
 * clears isLoading and emits a success or error event built from the repository's Result.
 */
package gallenex.insurances.presenter.screens.chechvehicle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

import response.CheckVehicleResponse

import repository.CheckVehicleRepository

import checkvehicle.CheckVehicleContract
import checkvehicle.CheckVehicleFieldErrors
import checkvehicle.CheckVehicleState

import message.Message

internal class CheckVehicleViewModel(private val repository: CheckVehicleRepository) : ViewModel(), CheckVehicleContract {

    private val state = MutableStateFlow(CheckVehicleState("", "", "", false))
    private val events = MutableSharedFlow<Event>()

    override fun getState(): Flow<CheckVehicleState> = state

    override fun setCode(value: String) = state.update {
        it.copy(code = value)
    }

    override fun setSeries(value: String) = state.update {
        it.copy(series = value)
    }

    override fun setNumber(value: String) = state.update {
        it.copy(number = value)
    }

    override fun getEvents(): Flow<Event> = events

    override fun submit() {
        viewModelScope.launch {
            // The state is read once, so edits made while the request runs do not change what is
            // checked or sent.
            val stateValue = state.value

            Timber.e("State value: $stateValue")
            // The minimum lengths are 3 for series, 7 for number and 6 for code, so a series of
            // "AB" (length 2) sets seriesError even when the other fields pass.
            val seriesError = stateValue.series.length < 3
            val numberError = stateValue.number.length < 7
            val codeError = stateValue.code.length < 6
            val fieldErrors = CheckVehicleFieldErrors(
                seriesError = seriesError,
                numberError = numberError,
                codeError = codeError,
            )
            Timber.e("Field errors: $fieldErrors")
            // Any failing field sends all three flags in one event and skips the request, leaving
            // isLoading unchanged.
            if (seriesError || numberError || codeError) {
                events.emit(Event.FieldErrors(fieldErrors))
                return@launch
            }
            state.update { it.copy(isLoading = true) }

            // The repository already wraps its outcome in a Result
            repository
                .checkVehicle(stateValue.series, stateValue.number, stateValue.code)
                .onSuccess { response: CheckVehicleResponse ->
                    Timber.e("$response")
                    // isLoading is cleared before each event is emitted, so the state already
                    // shows loading as finished when collectors receive the outcome.
                    state.update { it.copy(isLoading = false) }
                    events.emit(Event.Success(response))
                }
                .onFailure {
                    Timber.d(it)
                    state.update { it.copy(isLoading = false) }
                    // A failure whose message is null is sent with an empty string.
                    events.emit(Event.Error(Message.ErrorModel(it.message ?: "")))
                }
        }
    }
}
