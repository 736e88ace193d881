/*
 * Effects a screen can emit to navigate or exit; because the interface is sealed, a when over them
 * can list every case exhaustively.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.base.select.option.api.args.SelectOptionArgs
import uz.gallenex.feature.base.transfer.confirmation.api.args.TransferConfirmationArgs
import uz.gallenex.feature.select.card.args.SelectCardArgs

sealed interface ScreenEffect {
    data object ExitAndCall : ScreenEffect
    /**
     * The flag defaults to false when it is not passed.
     */
    class ExitWithFlag(val flag: Boolean = false) : ScreenEffect
    class OpenTransferConfirmation(val args: TransferConfirmationArgs) : ScreenEffect
    data object OpenRemoteIdentificationScreen : ScreenEffect
    class OpenSelectCard(val selectCardArgs: SelectCardArgs) : ScreenEffect
    class OpenScreenWithArgs(val args: DialogArgs) : ScreenEffect
    class OpenSelectOption(val args: SelectOptionArgs) : ScreenEffect
    /**
     * Carries the loaded card list holder for the receiving screen.
     */
    class ShowCardList(val cardListResult: CardListHolder) : ScreenEffect
}
