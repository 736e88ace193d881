/*
 * Runs the OTP screen for three scenarios: changing the code word, registration, and everything
 * else. Intents start coroutines that request a code or submit one, and each result comes back to
 * the screen as an effect. Errors always become a ValueScreen effect carrying the error message,
 * or an empty string. The last entered code is kept so that a hash arriving later can be sent with
 * it.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch
import uz.gallenex.feature.auth.otp.api.args.AuthOtpArgs

class OtpAuthViewModel(
    private val authRepository: RemoteDataSource,
    private val args: AuthOtpArgs,
) : StoreExecutor<OtpAction2, OtpAction, AuthOtpEffect, Unit>() {

    /**
     * Only RequestOtpCode produces an effect here; it reports that a code was requested without
     * calling the repository.
     */
    override fun handleAction(action: OtpAction) {
        when (action) {
            is OtpAction.RequestOtpCode -> {
                sendEffect(AuthOtpEffect.OtpCodeRequested)
            }

            else -> {}
        }
    }

    /** The last code entered, which a hash that comes later goes with. */
    private var enteredOtp: String? = null

    override fun handleIntent(intent: OtpAction2) {
        when (intent) {
            is OtpAction2.ExitScreen -> {
                sendEffect(AuthOtpEffect.ExitScreen)
            }

            is OtpAction2.RequestOtpCode -> {
                viewModelScope.launch { performCodeRequest() }
            }

            is OtpAction2.OtpEntered -> {
                // The code is stored before the request starts, so a HashEntered that arrives
                // later can reuse it.
                enteredOtp = intent.otp
                viewModelScope.launch { performAuthRequest(intent.otp, null) }
            }

            is OtpAction2.HashEntered -> {
                // An empty code in the intent falls back to the stored one, and to an empty string
                // if nothing has been entered yet.
                val otp = intent.otp.ifEmpty { enteredOtp.orEmpty() }
                viewModelScope.launch { performAuthRequest(otp, intent.hash) }
            }

            else -> {}
        }
    }

    /**
     * The scenario from the screen arguments picks the repository call, and only the default
     * branch uses the hash.
     */
    private suspend fun performAuthRequest(otpResult: String?, hashResult: String?) {
        val phoneNumber = args.phoneNumber

        when (args.scenario) {
            AuthStep.CHANGING_CODE_WORD -> {
                // A number without the country prefix gets it added, so "901234567" becomes
                // "998901234567", while "998901234567" is left unchanged.
                val phone = if (phoneNumber.startsWith("998").not()) "998$phoneNumber" else phoneNumber
                authRepository.saveWithDetails(
                    phone,
                    otpResult.orEmpty(),
                    args.secretKey.orEmpty()
                ).onSuccess {
                    val effect = AuthOtpEffect.OpenChangeCodeWordResultScreen
                    sendEffect(effect)
                }.onFailure { error ->
                    val screenEffect = AuthOtpEffect.ValueScreen(
                        value = error.message.orEmpty(),
                    )
                    sendEffect(screenEffect)
                }
            }

            AuthStep.REGISTRATION -> {
                authRepository.requestByCode(otpResult).onSuccess {
                        val effect = AuthOtpEffect.OtherScenarioScreen(scenario = PageStep.REGISTRATION)
                        sendEffect(effect)
                }.onFailure { error ->
                    sendEffect(AuthOtpEffect.ValueScreen(value = error.message.orEmpty()))
                }
            }

            else -> {
                // A nullable code and hash are passed through unchanged here, unlike the code-word
                // branch.
                authRepository.submit(
                    otpResult,
                    hashResult
                ).onSuccess { tokenBox ->
                    when {
                        // Status 0 with a non-empty token means login, -1 with a hash means the
                        // phone is verified, and -2 asks for the phone. Any other combination
                        // sends no effect.
                        tokenBox.statusCode == 0 && !tokenBox.token.isNullOrEmpty() -> {
                            sendEffect(AuthOtpEffect.ScenarioScreen(AuthScenario.LOGIN))
                        }

                        tokenBox.statusCode == -1 && tokenBox.hash != null -> {
                            sendEffect(
                                AuthOtpEffect.PhoneVerifiedScreen(
                                    phone = tokenBox.phone,
                                    hash = tokenBox.hash
                                )
                            )
                        }

                        tokenBox.statusCode == -2 -> {

                            sendEffect(
                                AuthOtpEffect.PhoneScreen(phone = tokenBox.phone)
                            )
                        }
                    }
                }.onFailure { error ->
                    val screenEffect = AuthOtpEffect.ValueScreen(
                        value = error.message.orEmpty(),
                    )

                    sendEffect(screenEffect)
                }
            }
        }
    }


    /**
     * This uses requestBody from the arguments, not phoneNumber, and an absent value becomes an
     * empty string.
     */
    private suspend fun performCodeRequest() {
        val phoneNumber = args.requestBody

        when (args.scenario) {
            AuthStep.CHANGING_CODE_WORD -> {
                // In every scenario, a successful call sends the same OtpCodeRequested effect.
                authRepository
                    .getByName(phoneNumber.orEmpty())
                    .onSuccess {
                        sendEffect(AuthOtpEffect.OtpCodeRequested)
                    }
                    .onFailure { error ->
                        sendEffect(
                            AuthOtpEffect.ValueScreen(error.message.orEmpty())
                        )
                    }
            }

            AuthStep.REGISTRATION -> {
                authRepository
                    .remove(phoneNumber.orEmpty())
                    .onSuccess {
                        sendEffect(AuthOtpEffect.OtpCodeRequested)
                    }
                    .onFailure { error ->
                        sendEffect(
                            AuthOtpEffect.ValueScreen(error.message.orEmpty())
                        )
                    }
            }

            else -> {
                authRepository
                    .reset()
                    .onSuccess {
                        sendEffect(AuthOtpEffect.OtpCodeRequested)
                    }
                    .onFailure { error ->
                        sendEffect(
                            AuthOtpEffect.ValueScreen(error.message.orEmpty())
                        )
                    }
            }
        }
    }
}
