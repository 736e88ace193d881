/*
 * Suspend collector that pushes each state's message to the screen, then takes one branch in
 * priority order: loading, then error, then result. Because of this order, an error is not shown
 * while isLoading is true. A state with no error and no result only updates the message.
 */
package uz.myid.android.sdk

import android.content.Intent
import uz.myid.android.sdk.capture.MyIdResult
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

/**
 * Applies [UltraVerifyState] updates to an [IdentificationScreen]:
 * loading, error and result states.
 *
 * @property screen The [IdentificationScreen] to update UI on state changes.
 */
class ScreenStateCollector(
    private val screen: IdentificationScreen
) : suspend (UltraVerifyState) -> Unit {

    override suspend fun invoke(state: UltraVerifyState) {
        val h = IdentificationScreen.defaultCode

        // Applied before branching, so every update refreshes the message, whether or not it is
        // loading.
        screen.contentLoading.setMessage(state.message)

        if (state.isLoading) {
            screen.showLoading()
        } else {
            val error = state.error
            if (error != null) {
                screen.handleFailure(error)
            } else if (state.hasResult) {
                val response = state.response
                val selectedVerification = response?.result as VerificationResult?
                if (selectedVerification != null) {
                    screen.viewModel.handleEvent(ResetEvent)
                    ResultHolder4.result = MyIdResult(
                        selectedVerification.firstValue,
                        selectedVerification.secondValue
                    )
                    screen.setResult(100, Intent())
                    screen.finish()
                } else {
                    // Without a verification result, the screen closes only if it is awaiting a
                    // result; otherwise nothing happens.
                    if (screen.isAwaitingResult) {
                        screen.finish()
                    }
                }
            }
        }
    }
}
