/*
 * Sends the given field errors to the screen as a single ShowFieldErrors event.
 */
package gallenex.legacy.insurances.presenter.screens.driver

import uz.myid.android.sdk.FieldErrors

class SubmitContinuation(
    private val viewModel: DriverViewModel,
    private val errors: FieldErrors
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(DriverEvent.ShowFieldErrors(errors))
    }
}
