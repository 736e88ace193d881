/*
 * Checks a card number and expiry through the executor's session controller, with loading switched
 * on before the call and off after it. On success it enables the add button. An ApiException2 code
 * is routed to a card-number error, an expiry error plus a default effect, or a failure effect.
 */
package uz.myid.android.sdk

suspend fun checkCard(
    executor: ScreenState3,
    pan: String,
    expiry: String
) {
    executor.dispatch(CardFormEvent.OnUpdateLoading(true))
    val result = executor.authSessionController.checkCard(pan, expiry, false)
    result.onSuccess {
        executor.dispatch(CardFormEvent.OnUpdateAddButtonEnabled(true))
    }
    // Any failure that is not an ApiException2 becomes null here and shows no error, only the
    // loading flag clears.
    val exception = result.exceptionOrNull() as? ApiException2
    if (exception != null) {
        when {
            exception.code in ScreenState3.cardNumberErrorCodes -> {
                executor.dispatch(
                    CardFormEvent.OnUpdateCardNumberError(
                        exception.errorMessage ?: ""
                    )
                )
            }
            exception.code in ScreenState3.cardExpireErrorCodes -> {
                executor.dispatch(
                    CardFormEvent.OnUpdateCardExpireError(
                        exception.errorMessage ?: ""
                    )
                )
                executor.postEffect(
                    CardFormEffect.Default
                )
            }

            else -> {
                executor.postEffect(CardFormEffect.Failure(exception.errorMessage ?: ""))
            }
        }
    }
    // Reached on both success and failure, so loading is always turned off once checkCard returns.
    executor.dispatch(CardFormEvent.OnUpdateLoading(false))

}
