/*
 * Immutable form state for adding a ski pass card, from which the button's state is derived.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.button.ButtonState

data class SkiPassCardState(
    val requestState: RequestState = RequestState.Loading,
    val inputtedFirstName: String? = null,
    val inputtedLastName: String? = null,
    val inputtedCardNumber: String? = null,
    val selectedBirthDate: String? = null
) {
    sealed interface RequestState {
        object Idle : RequestState
        object Loading : RequestState
        object Success : RequestState
    }

    /**
     * Computed once at construction, so each copy() re-derives it; any blank field wins over
     * requestState, so defaults give Loading(false), while all fields filled with Success gives
     * Loading(true) and with Loading or Idle gives Idle.Default.
     */
    val buttonState: ButtonState = when {
        inputtedCardNumber.isNullOrEmpty() || inputtedFirstName.isNullOrEmpty() || inputtedLastName.isNullOrEmpty() || selectedBirthDate.isNullOrEmpty() -> ButtonState.Loading(false)
        requestState == RequestState.Loading -> ButtonState.Idle.Default
        requestState == RequestState.Success -> ButtonState.Loading(true)
        requestState == RequestState.Idle -> ButtonState.Idle.Default
        else -> ButtonState.Loading(false)
    }

    /**
     * Prints the five constructor fields but not buttonState.
     */
    override fun toString(): String =
        "AmirsoyAddSkiPassCardState(requestState=$requestState, inputtedFirstName=$inputtedFirstName, inputtedLastName=$inputtedLastName, inputtedCardNumber=$inputtedCardNumber, selectedBirthDate=$selectedBirthDate)"
}
