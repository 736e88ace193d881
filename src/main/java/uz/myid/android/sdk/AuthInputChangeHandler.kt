/*
 * Forwards date-of-birth input to the auth view model together with the residency flag. It closes
 * the keyboard once a complete date differs from the stored one.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.presentation.auth.AuthScreen

class AuthInputChangeHandler(private val screen: AuthScreen) :
    Function2<Boolean, String, Unit> {

    override fun invoke(isFullInput: Boolean, formattedValue: String) {
        // The date is read before the event is dispatched, so the comparison below checks against
        // the earlier value.
        val oldDate = screen.viewModel.uiState.value.dateOfBirth
        screen.viewModel.handleEvent(
            ChangeDateOfBirth(
                formattedValue,
                !screen.checkboxResidency.isChecked,
            )
        )
        // A full input that repeats the stored date leaves the keyboard open.
        if (formattedValue != oldDate && isFullInput) {
            screen.hideKeyboard()
            screen.inputDob.clearFocus()
        }
    }
}
