package uz.myid.android.sdk

import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.request.CheckRequest

/**
 * Passes each check request straight to the repository; its Result, success or failure, is
 * returned unchanged.
 */
class CheckUseCaseImpl2(paymentRepository: PaymentRepository) : CheckUseCase {
    val repository: PaymentRepository = paymentRepository

    suspend operator fun invoke(request: CheckRequest): Result<CheckDTO> {
        return repository.check(request)
    }

    /** The check as its callers ask for it (the saved payment's check, MainViewModel.checkUseCase). */
    override suspend fun check(request: CheckRequest): Result<CheckDTO> = invoke(request)
}

/** The check use case that the view model factories build over the payments repository. */
fun CheckUseCase(repository: PaymentRepository): CheckUseCase = CheckUseCaseImpl2(repository)
