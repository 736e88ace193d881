/*
 * Pays with an OTP. It logs the OTP id, calls the repository, and maps a successful result into a
 * cheque, while a failure passes through unmapped.
 */
package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.api.models.Arguments

class PayUseCaseActual(repository: PayRepository, mapper: ChequeMapper) : PayUseCase {
    val repository: PayRepository = repository
    val mapper: ChequeMapper = mapper

    override suspend fun pay(otpId: String, otp: String): Result<Arguments.Cheque> {
        Logger.logInfo("OTPID: $otpId")
        return this.repository.pay(otp, otpId).map { this.mapper.map(it) }
    }
}
