/*
 * Fetches transfer history for a photoId and type and maps each response into Arguments.Transfer.
 * A repository failure passes through unchanged inside the Result.
 */
package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.api.models.Arguments

class TransferHistoryUseCaseActual(
    private val repository: PayRepository,
    private val mapper: ParticipantMapper,
) : TransferHistoryUseCase {
    override suspend fun getTransferHistory(photoId: Int, type: Int): Result<List<Arguments.Transfer>> {
        return repository.transferHistory(photoId, type).map { responses ->
            responses.map {
                // Null strings become empty, a null amount becomes 0L and a null status becomes
                // eE3.FAILED, so a record without a status appears as failed.
                Arguments.Transfer(
                    originatorReferenceNumber = it.originatorReferenceNumber.orEmpty(),
                    transactionDate = it.transactionDate.orEmpty(),
                    status = it.status ?: eE3.FAILED,
                    receiverPhoneNumber = it.receiverPhoneNumber.orEmpty(),
                    paymentAmount = it.paymentAmount ?: 0L,
                    displayName = it.displayName.orEmpty(),
                    participant = mapper.participantConverter.convert(it.participant),
                )
            }
        }
    }
}
