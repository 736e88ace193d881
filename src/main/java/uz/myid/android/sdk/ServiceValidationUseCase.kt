package uz.myid.android.sdk

import uz.gallenex.legacy.payment.model.Recipient

/**
 * Looks a payment service up by id, so a screen opened with only the id gets the full recipient.
 */
class ServiceValidationUseCase(private val repository: PaymentRepository) {
    suspend operator fun invoke(serviceId: Long): Result<Recipient> = repository.getRecipientById(serviceId)
}
