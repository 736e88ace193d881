package uz.myid.android.sdk

import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.request.CheckRequest

/**
 * Passes each check request straight to the repository; its Result, success or failure, is
 * returned unchanged.
 */
class CheckUseCaseImpl2(paymentRepository: PaymentRepositoryImpl2) : CheckUseCase {
    val repository: PaymentRepository = paymentRepository

    override suspend fun invoke(request: CheckRequest): Result<CheckDTO> {
        return repository.check(request)
    }
}
