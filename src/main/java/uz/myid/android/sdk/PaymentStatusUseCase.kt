/*
 * Fetches an insurance detail by payment id from the repository and maps the result into a cheque
 * with StatusMapper.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments

class PaymentStatusUseCase(
    private val repository: InsuranceRepository,
    private val mapper: StatusMapper,
) : PaymentFieldMarker {
    
    suspend fun getStatus(paymentId: String): Result<Arguments.Cheque> {
        return repository.getInsuranceDetail(paymentId).map { mapper.toCheque(it) }
    }
}
