/*
 * Drives the secret-code confirmation step, and only while the state's scenario is REGISTRATION.
 * Confirm edits are compared with the stored code and reported as ConfirmFailed events. Submit
 * launches register, which brackets the repository call with ConfirmStatus events. On success it
 * navigates to the PIN-code screen, and on failure it emits ConfirmError.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch

class RegistrationViewModel(
    private val authRepository: RemoteDataSource,
) : StoreExecutor<AuthSecretCodeIntent, CheckStateContract, NavigationEvent6, AuthSecretCodeState>() {

    private suspend fun register(id: String) {
        emitEvent(value = ConfirmEvent.ConfirmStatus(true))

        authRepository.deleteById(
            id = id,
        ).fold(
            onSuccess = {
                navigate(
                    navigationEvent = NavigationEvent6.PinCodeScenarioScreen(
                        pinCodeScenario = PinCodeScenario.REGISTRATION,
                    ),
                )
            },
            onFailure = {
                emitEvent(value = ConfirmEvent.ConfirmError(it.message ?: ""))
            },
        )
        // Runs after either fold branch, so the busy status is cleared on success and failure
        // alike.
        emitEvent(value = ConfirmEvent.ConfirmStatus(false))
    }

    override fun handleIntent(intent: AuthSecretCodeIntent) {
        // Assumes the store always holds an AuthSecretCodeState. Any other state type throws
        // ClassCastException here.
        val pageState = (currentState as AuthSecretCodeState)
        when (pageState.scenario) {
            PageStep.REGISTRATION -> {
                when (intent) {
                    is AuthSecretCodeIntent.ConfirmChanged -> {
                        val value = intent.value
                        val errors = ArrayList<ValidationError>()
                        // The entered value has to repeat the stored code
                        if (value != pageState.secretCode) {
                            errors.add(ValidationError.MISMATCH)
                        }
                        // resendAllowed is true only with no errors. For example, with a stored
                        // "1234", input "1234" gives an empty list and true, while "1235" gives
                        // MISMATCH and false.
                        emitEvent(
                            value = ConfirmEvent.ConfirmFailed(
                                confirmCode = value,
                                errors = errors,
                                resendAllowed = errors.isEmpty(),
                            ),
                        )
                    }

                    AuthSecretCodeIntent.Submit -> {
                        viewModelScope.launch {
                            register(pageState.secretCode)
                        }
                    }

                    else -> Unit
                }
            }

            else -> Unit
        }
    }


}
