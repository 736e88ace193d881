package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments

/**
 * Pays an insurance at the insurance service; the result is the payment's cheque.
 */
class InsurancePayUseCase(
    private val repository: InsuranceRepository,
    private val mapper: StatusMapper
) {
    suspend fun pay(request: InsurancePayRequest): Result<Arguments.Cheque> =
        repository.pay(request).map { mapper.toCheque(it) }
}
