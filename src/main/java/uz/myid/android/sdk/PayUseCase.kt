package uz.myid.android.sdk

import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.model.ResponseField

/** Pays a checked payment through the payment service; the answer is the paid check. */
class PayUseCase(private val repository: PaymentRepository) {
    suspend fun pay(payRequest: PayRequest): Result<CheckDTO> = repository.pay(payRequest)
}

/** The fields of a recipient's check reply (their labels and kinds), which the pay screen lists. */
class ResponseFieldsUseCase(private val repository: PaymentRepository) {
    suspend operator fun invoke(recipientId: Long): Result<List<ResponseField>> =
        repository.loadResponseFields(recipientId)
}
