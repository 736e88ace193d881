/*
 * Runs a card check for an installment flow. It dispatches a scan-enabled flag, looks the card up
 * through the repository, and then either dispatches a verified event and publishes an event that
 * opens SMS confirmation, or dispatches a failure event and publishes a check error.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.sms.confirmation.args.InstallmentSmsConfirmationArgs

private suspend fun InstallmentIntentProcessor.addCardCheck(
        cardNumber: CardRequest,
        cardInputInformationType: String,
        cardInputExpiredDate: Long,
        cardInputSourceType: String,
        requestingScreen: InstallmentSmsConfirmationArgs.RequestingScreen,
    ) {
        dispatch(CardFlowEvent.ScanEnabledChanged(true))
        val result = repository.getBmP2pInfo(cardNumber)

        result.onSuccess { response ->
            dispatch(
                CardFlowEvent.VerifiedCardNumber(
                    cardInputInformationType
                )
            )

            // The source type is passed on as sessionId, and the phone becomes an empty string
            // when the AUTH_PHONE_NUMBER preference is absent.
            val openSmsConfirmationScreen = ReducerEvent.Open(
                InstallmentSmsConfirmationArgs(
                    cardId = response.id.orEmpty(),
                    sessionId = cardInputSourceType,
                    userPhone = sharedPreferences.getString(
                        "AUTH_PHONE_NUMBER",
                        null
                    ).orEmpty(),
                    digitExpDate = cardInputExpiredDate,
                    requestingScreen = requestingScreen
                )
            )

            publish(openSmsConfirmationScreen)
        }
        // Every failure, with or without a message, shows an error and publishes an event.
        result.onFailure { _ ->
            dispatch(CardFlowEvent.CardCheckFailed())
            publish(ReducerEvent.ShowCheckError)
        }

        // This runs after both result branches, so the flag is reset on success and on failure
        // alike.
        dispatch(CardFlowEvent.ScanEnabledChanged(false))
    }
