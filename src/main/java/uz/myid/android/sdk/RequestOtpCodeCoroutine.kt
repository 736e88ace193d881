/*
 * Requests an OTP code for a phone and session and publishes it on success; on failure it sets the
 * NoSigners state first, then publishes a failure event.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

class RequestOtpCodeCoroutine(
    val executor: InstallmentSmsConfirmationExecutor,
    val phone: String,
    val session: String
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        executor.smsConfirmationRepository.requestOtpCode(phone, session)
            .onSuccess {
                executor.publish(OtpEvent.Code(it.id, it.code))
            }
            .onFailure {
                executor.state(ExecutorState.NoSigners)
                executor.publish(OtpEvent.OtpRequestFailed)
            }
    }
}
