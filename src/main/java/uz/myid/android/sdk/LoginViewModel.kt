/*
 * Runs the login step of the secret-code screen. A submitted code is checked remotely and the
 * response picks the next screen, while a recovery request syncs to choose between the client and
 * non-client recovery screens. Intents are acted on only while the state's scenario is LOGIN. Each
 * handler runs in coroutineScope and brackets its work with ConfirmStatus events.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch
import uz.gallenex.core.network.model.session.LegacySessionData

class LoginViewModel(
    private val authRepository: RemoteDataSource,
    private val legacySessionData: LegacySessionData,
    private val featureConfig: FeatureConfig,
) : StoreExecutor<AuthSecretCodeIntent, CheckStateContract, NavigationEvent6, AuthSecretCodeState>() {
    override fun handleIntent(intent: AuthSecretCodeIntent) {
        with(currentState<AuthSecretCodeState>().scenario) {
            // In any other scenario every intent is ignored.
            if (this != AuthSecretCodeStep.LOGIN) return@with
            when (intent) {
                AuthSecretCodeIntent.Submit -> {
                    // The secret code is read from the current state when the intent is handled.
                    coroutineScope.launch { verifyCode(currentState<AuthSecretCodeState>().secretCode) }
                }
                AuthSecretCodeIntent.RecoverCode -> {
                    coroutineScope.launch { performLogin() }
                }
                else -> Unit
            }
        }
    }

    private suspend fun verifyCode(code: String) {
        sendEvent(ConfirmEvent.ConfirmStatus(true))
        val result = authRepository.check(code)
        if (result.isSuccess) {
            val data = result.getOrNull()
            val phone = data?.phone
            val statusCode = data?.statusCode
            val hash = data?.hash

            // Status 0 with a token opens the PIN screen. Status -1 with a hash opens PIN or hash
            // recovery, depending on the AuthRecognitionProvider flag. Status -2 opens phone
            // input. Any other successful response navigates nowhere.
            if (statusCode == 0 && !data?.token.isNullOrEmpty()) {
                navigate(
                    NavigationEvent6.PinCodeScenarioScreen(AuthScenario.LOGIN)
                )
            } else if (statusCode == -1 && hash != null) {
                val isAuthRecognitionEnabled =
                    featureConfig.getItem(AuthRecognitionProvider).enabled
                if (isAuthRecognitionEnabled) {
                    navigate(NavigationEvent6.PinCodeScenarioScreen(
                        pinCodeScenario = AuthScenario.LOGIN
                    ))
                } else {
                    // A missing phone is passed as an empty string.
                    navigate(NavigationEvent6.RecoveryHashPhone(hash = hash, phone = phone.orEmpty()))
                }
            } else if (statusCode == -2) {
                navigate(NavigationEvent6.PhoneInput(phone = phone.orEmpty()))
            }
        }
        val exception = (result.exceptionOrNull() as? HttpError)
        val exceptionCode = exception?.errorCode
        // These two HTTP error codes send the user to the OTP login step instead of showing an
        // error.
        if (exceptionCode == -401006 || exceptionCode == -401005) {
            navigate(NavigationEvent6.OtpScenarioScreen(otpScenario = AuthStep.LOGIN))
            // Leaves without resetting the loading status
            return
        } else {
            result.exceptionOrNull()?.let { exception ->
                val message = exception.message ?: ""
                // Any other failure is shown as its message, or an empty string when the exception
                // has none.
                sendEvent(
                    ConfirmEvent.ConfirmError(
                        message
                    )
                )
            }
        }
        // This is reached after a success and after any failure other than the two OTP codes
        // above.
        sendEvent(ConfirmEvent.ConfirmStatus(false))
    }

    /**
     * A successful sync marks the session as a client. A RestException marks it as not a client.
     * Each opens the matching recovery screen, and other failures only clear the loading status.
     */
    internal suspend fun performLogin() {
        sendEvent(ConfirmEvent.ConfirmStatus(true))
        val result = authRepository.sync()
        if (result.isSuccess) {
            legacySessionData.changeIsClient(true)
            navigate(
                NavigationEvent6.OpenCodeRecoveryForClientScreen
            )
        }
        val exception = result.exceptionOrNull()
        if (exception is RestException) {
            legacySessionData.changeIsClient(false)
            navigate(NavigationEvent6.OpenCodeRecoveryForNotClientScreen)
        }
        sendEvent(ConfirmEvent.ConfirmStatus(false))
    }
}
