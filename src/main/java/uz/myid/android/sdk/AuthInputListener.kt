package uz.myid.android.sdk

import uz.myid.android.sdk.capture.model.MyIdResidency
import uz.myid.android.sdk.presentation.auth.AuthScreen

class AuthInputListener(val screen: AuthScreen, val initialChecked: Boolean) :
    (Boolean, String) -> Unit {
    // This method will be called when pinfl input changes
    override fun invoke(pinBlocked: Boolean, formattedValue: String) {
        // Read before the event is sent, so it holds the value from before this change.
        val oldValue = this.screen.viewModel.uiState.value.documentData
        this.screen.viewModel.handleEvent(
            ChangeDocumentData(
                formattedValue,
                !this.screen.checkboxResidency.isChecked
            )
        )

        // Autofill and residency updates only run when the text actually changed, not on repeated
        // identical callbacks.
        if (formattedValue != oldValue) {
            // Validate PINFL checksum rules
            val isPinflValid = PersonalIdValidator.isValidPinflChecksum(formattedValue, false)
            if (isPinflValid) {
                // automatically set DOB fields based on PINFL input
                val dobString = PersonalIdValidator.parseBirthDate(formattedValue)
                // The date field is filled only when the parsed date is valid and the person is an
                // adult; otherwise it keeps its text.
                if (DateUtils.isValidBirthDate(dobString) && DateUtils.isAdult(dobString)) {
                    this.screen.inputDob.setText(dobString)
                }

                // allow non residency only when settings is turned on auth user
                this.screen.checkboxResidency.setVisible(MyIdSettings.residency == MyIdResidency.UserDefined && pinBlocked)

            } else {
                // disable non residency checkbox in case pinfl is invalid
                this.screen.checkboxResidency.setChecked(!this.initialChecked)
                // 8 is GONE.
                this.screen.checkboxResidency.visibility = 8

                // restore residency hints to it's initial state
                this.screen.updateResidencyHint(this.initialChecked)
            }

            // move focus to the date of birth input
            if (pinBlocked) {
                this.screen.inputDob.requestFocus()
            }
        }
    }
}
