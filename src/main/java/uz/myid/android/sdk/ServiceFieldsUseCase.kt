package uz.myid.android.sdk

import uz.gallenex.legacy.payment.model.FieldModel

/**
 * Loads the input and response fields of a payment service; a missing body succeeds as null.
 */
class ServiceFieldsUseCase(private val repository: PaymentRepository) {
    suspend operator fun invoke(serviceId: Long): Result<FieldModel?> = repository.loadRecipientFields(serviceId)
}
