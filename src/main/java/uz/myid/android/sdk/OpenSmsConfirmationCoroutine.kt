/*
 * Suspend callable that builds confirmation arguments from the check-card flow state, the credits
 * repository, the card input and the legacy session, then gives one label to the executor.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.sms.confirmation.args.MicroloanSmsConfirmationArgs

/** Builds the SMS confirmation arguments and publishes the label that opens that screen. */
class OpenSmsConfirmationCoroutine(
    private val executor: MicroloanCheckCardExecutor,
    private val flowState: CheckCardState,
    private val cardForm: CardInput,
    private val requestId: String,
) {
    suspend operator fun invoke() {
        // A null PAN, expiry or phone number is passed on as an empty string.
        val smsArgs = MicroloanSmsConfirmationArgs(
            flowState.applicationId,
            executor.creditsRepository.load(),
            cardForm.pan.orEmpty(),
            cardForm.expiry.orEmpty(),
            executor.legacySession.getLegacyAuthPhoneNumber().orEmpty(),
        )
        // Runs only after every argument is built, so an exception while loading them publishes
        // nothing. A null card id becomes an empty string.
        executor.publish(
            CheckCardLabel.OpenSmsConfirmation(
                smsArgs,
                cardForm.cardId.orEmpty(),
                requestId,
            ),
        )
    }
}
