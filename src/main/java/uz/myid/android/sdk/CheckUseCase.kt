package uz.myid.android.sdk

import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.request.CheckRequest

/**
 * The check that a payment runs before it is made; CheckUseCaseImpl2 and CheckUseCaseActual carry
 * the call.
 */
interface CheckUseCase {
    /** Checks [request] with the bank; a use case that carries no check call answers with a failure. */
    suspend fun check(request: CheckRequest): Result<CheckDTO> =
        Result.failure(UnsupportedOperationException("this check use case has no check call"))
}
