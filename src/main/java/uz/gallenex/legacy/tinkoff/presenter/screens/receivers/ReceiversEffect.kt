/*
 * One-off events the receivers screen can emit: a load-failure message, a participant picker,
 * opening a transfer for a receiver, or showing a cheque.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.receivers

import gallenex.legacy.feature.tinkoff.api.models.Arguments.Cheque
import gallenex.legacy.feature.tinkoff.api.models.Arguments.Participant
import gallenex.legacy.feature.tinkoff.api.models.Arguments.Receiver

sealed interface ReceiversEffect {

    data class FailureLoadStatus(val message: String) : ReceiversEffect

    data class LaunchParticipantListDialog(val list: List<Participant>) : ReceiversEffect

    data class LaunchTransferFragment(val arg: Receiver) : ReceiversEffect

    data class LaunchCheque(val data: Cheque) : ReceiversEffect

}
