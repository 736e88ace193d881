/*
 * Loads verified cards and keeps them in verifiedCards. On failure verifiedCards stays unchanged
 * and an error effect is sent.
 */
package uz.myid.android.sdk

private suspend fun MicroloanAddCardExecutor.MicroloanGetVerifiedCardsContinuation() =
    creditRepository.getVerifiedCards().fold(
        onSuccess = {
            verifiedCards = it
        },
        onFailure = {
            sendEffect(MicroloanAddCardEffect.ShowError(it.localizedMessage ?: ""))
        },
    )
