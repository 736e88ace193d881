package repository

import model.PaymentRequest

/** Pays an insurance policy. */
interface PaymentRepository {
    suspend fun pay(request: PaymentRequest): Result<Unit>
}
