/*
 * Creates a payment between two parties for an amount through the repository, tagging each call
 * with a fresh random UUID as its id.
 */
package uz.myid.android.sdk

import java.util.UUID

class CalcUseCase(
    private val repository: TransferRepository2
) {

    suspend fun calc(
        from: CalFromData,
        to: CalFromData,
        amount: Double,
    ): Result2<PaymentResult> {
        val id = UUID.randomUUID().toString()
        return repository.createPayment(id, from, to, amount)
    }
}
