/*
 * Sends an OTP for a pinfl through getDetails and passes a fresh random UUID on every call.
 */
package uz.myid.android.sdk

import java.util.UUID

class SendOtpUseCase(
    val repository: MessageRepository
) {

    suspend fun sendOtpCode(pinfl: String): Result<OtpSendResult> {
        return repository.getDetails(
            UUID.randomUUID().toString(),
            pinfl,
        )
    }
}
