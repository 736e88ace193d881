/*
 * Resolves the transfer sender from a screen argument. It first marks sender fetching as started,
 * then looks up a card by token or a wallet by id. On a match it updates the sender and requests a
 * calculation. Any other argument type falls back to fetching a sender in UZS.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.feature.transfers.main.arg.Argument
import uz.gallenex.feature.transfers.main.arg.ArgumentType

suspend fun TransfersMainExecutor.fetchSender(argument: Argument) {
    dispatchIntent(ScreenIntent.SenderCardFetching(true))
    when (argument.type) {
        ArgumentType.TOKEN -> cardManager().awaitDeferred { result ->
            val card = (result as? CardLoadResult.Success)
                ?.cards
                ?.firstOrNull { it.token == argument.value }
            // When the load fails or no card's token equals the argument value, nothing further is
            // dispatched.
            if (card != null) {
                dispatchIntent(ScreenIntent.UpdateSender(card))
                dispatchAction(TransferAction.CalculationAction)
            }
        }

        // Wallets are reloaded with a forced refresh, and the result is matched on walletId.
        ArgumentType.ACCOUNT -> walletManager.loadWallets(forceRefresh = true).awaitDeferred { result ->
            val wallet = (result as? CardLoadResult.Success)
                ?.cards
                ?.firstOrNull { it.walletId == argument.value }
            if (wallet != null) {
                dispatchIntent(ScreenIntent.UpdateSender(wallet))
                dispatchAction(TransferAction.CalculationAction)
            }
        }

        else -> dispatchAction(TransferAction.FetchSenderAction(Currency.UZS))
    }
}
