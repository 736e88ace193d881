package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments.Cheque

/**
 * UseCase for processing payments through the insurance repository
 *
 * This UseCase handles:
 * 1. Communication with the insurance repository
 * 2. Transformation of a successful payment result to cheque format
 *
 * @property repository The repository for insurance operations
 * @property mapper Mapper for transforming payment responses to cheque format
 */
class PayUseCaseImpl(
    private val repository: InsuranceRepository,
    private val mapper: StatusMapper
) : SdkMarker5 {

    /**
     * Executes the payment operation
     *
     * @param payRequest The payment request containing all necessary payment information
     * @return [Result] containing either the processed cheque or the repository's error
     */
    suspend fun execute(payRequest: InsurancePayRequest): Result<Cheque> {
        // Errors from the repository are passed through unchanged; the mapper is not called for
        // them.
        val result = repository.pay(payRequest)

        // Only a success value is mapped, so a mapper failure throws instead of becoming a failed
        // Result.
        return result.map { mapper.toCheque(it) }
    }
}
