/*
 * Drives an OTP screen by turning the user's submit, request and exit intents into repository
 * calls or navigation actions. Repository results also come back as navigation actions, carrying
 * success data or an error message. handleAction only maps OnRequestOtpCode to OtpCodeRequested.
 * Both repository calls read payment data from the state as it is when the intent arrives, so that
 * state must already hold paymentId, and transactionId for submitting, before either intent is
 * sent.
 */
package uz.myid.android.sdk

import javax.inject.Provider
import kotlinx.coroutines.launch

class ActionViewModel(
    private val repository: Provider<HermesRepository>,
) : BaseViewModel3<OtpScreenAction3, OtpEvent2, OtpState, Nothing, OtpAction7>() {
    override fun handleAction(action: OtpEvent2) {
        when (action) {
            OtpEvent2.OnRequestOtpCode -> {
                navigate(OtpAction7.OtpCodeRequested)
            }
        }
    }

    override fun handleIntent(intent: OtpScreenAction3) {
        when (intent) {
            is OtpScreenAction3.SubmitOtpCode -> {
                // The state snapshot is taken here, before the coroutine starts, so later state
                // changes do not affect this submission.
                submitOtpCode(intent.otp, currentState())
            }

            OtpScreenAction3.RequestOtpCode -> {
                requestOtpCode(currentState())
            }

            OtpScreenAction3.ExitScreen -> {
                navigate(OtpAction7.ExitOtpScreen)
            }
        }
    }

    private fun submitOtpCode(
        otp: String,
        state: OtpState,
    ) {
        // Validation sends only the code and the two currencies. paymentId and transactionId are
        // checked only after success, and a null one makes error() throw inside the coroutine
        // instead of navigating.
        scope.launch {
            repository
                .get()
                .validateOtpCode(
                    otp = otp,
                    senderCurrency = state.senderCurrency,
                    receiverCurrency = state.receiverCurrency,
                ).onSuccess {
                    navigate(
                        OtpAction7.OtpCodeSubmitted(
                            paymentId = state.paymentId ?: error("paymentId mustn't be null!"),
                            transactionId = state.transactionId ?: error("transactionId mustn't be null!"),
                        ),
                    )
                }.onFailure {
                    // The text comes from the failure's cause, so a failure with no cause, or a
                    // cause with no message, yields an empty string.
                    navigate(
                        OtpAction7.OtpCodeSubmitError(
                            message = it.cause?.message.orEmpty(),
                        ),
                    )
                }
        }
    }

    private fun requestOtpCode(state: OtpState) {
        scope.launch {
            // paymentId is checked while the arguments are built, so a null one throws before the
            // repository is called and no result action is sent.
            repository
                .get()
                .requestOtpCode(
                    paymentId = state.paymentId ?: error("paymentId mustn't be null!"),
                    cardNumber = state.cardNumber,
                    expireYear = state.expireYear,
                    expireMonth = state.expireMonth,
                    senderCurrency = state.senderCurrency,
                    receiverCurrency = state.receiverCurrency,
                    senderAmount = state.senderAmount,
                    hashedPan = state.hashedPan,
                ).onSuccess {
                    navigate(OtpAction7.OtpCodeRequestSuccess(it.message))
                }.onFailure {
                    navigate(OtpAction7.OtpCodeRequestError(it.cause?.message.orEmpty()))
                }
        }
    }
}
