/*
 * Contract for a transfer screen controller. Observers read state, one-off side effects from a
 * channel and paged transfers, while the UI reports closing, query edits, selections and retries.
 */
package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.api.models.Arguments
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData

interface TransferController {
    val state: Flow<TransferState3>
    val sideEffects: Channel<Any?>

    val transfers: Flow<PagingData<Arguments.Transfer>>

    fun onClose()

    fun onQueryChanged(query: String)

    fun onReceiverSelected(receiver: Arguments.Receiver)

    fun onTransferSelected(transfer: Arguments.Transfer)

    fun onParticipantSelected(participant: Arguments.Participant)

    fun onRetry()
}
