/*
 * Lists the transfer flow's navigation events; only OpenTransferDetail carries data, the arguments
 * for the transfer detail screen.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.hermes.sending.input.args.HermesSendingTransferDetailArgs

sealed interface TransferNavEvent {
    data object GoToHomeScreen : TransferNavEvent
    data object ExitScreen : TransferNavEvent
    data object OpenIdentification : TransferNavEvent
    class OpenTransferDetail(val transferArgs: HermesSendingTransferDetailArgs) : TransferNavEvent
}
