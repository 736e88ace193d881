/*
 * Turns a successful P2P verification result into side effects for the screen. Receiver and sender
 * card tokens are sorted into groups, and each non-empty group is emitted as a token side effect.
 * A recipient JSON payload and a receipt side effect are then built from the result, the view
 * model's argument and the current state. The sender is fetched again at the end.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.gallenex.legacy.card.api.models.AbstractMasterCard
import uz.gallenex.legacy.card.api.models.AbstractUzCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.card.api.models.anor.AnorTriaCard
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.EmptyContract
import uz.myid.android.sdk.JsonPayload
import uz.myid.android.sdk.P2PResult
import uz.myid.android.sdk.emitSideEffect
import uz.myid.android.sdk.isPrefix5477
import uz.myid.android.sdk.isPrefix9860
import uz.myid.android.sdk.isSpecialPrefix

internal suspend fun ContainerHolder<TransferState, EmptyContract>.onVerificationSuccess(
    result: P2PResult,
    viewModel: TransferP2PViewModel
) {

    // Each list collects the tokens for one kind of token side effect, and an empty list emits
    // nothing.
    val uzCardIds = mutableListOf<String>()
    val specialCardIds = mutableListOf<String>()
    val triaCardIds = mutableListOf<String>()

    val amount = result.amount

    // The argument is either a card or a wallet, so at most one of card and wallet is non-null,
    // and both may be null.
    val cardArgument = viewModel.argument as? TransferP2PContract.Argument.CardArgument
    val card = cardArgument?.card
    val walletArgument = viewModel.argument as? TransferP2PContract.Argument.WalletArgument
    val wallet = walletArgument?.wallet

    // Receiver card
    if (card?.bin?.isSpecialPrefix() == true) {
        specialCardIds.add(card.token)
    } else if (card?.bin?.isPrefix9860() == true) {
        uzCardIds.add(card.token)
    } else if (
        card != null && (card.bin == "55553661" || card.bin == "55553660")
    ) {
        uzCardIds.add(card.token)
    } else if (card?.bin?.isPrefix5477() == true) {
        triaCardIds.add(card.token)
    }

    // Sender card
    when (val sender = state.sender) {
        is AnorMasterCard -> uzCardIds.add(sender.cardToken)
        is AnorTriaCard -> uzCardIds.add(sender.cardToken)
        is AbstractUzCard -> uzCardIds.add(sender.token)
        is AbstractHumoCard -> uzCardIds.add(sender.token)
        is AbstractMasterCard -> uzCardIds.add(sender.token)
    }

    // The only difference between the two CardTokensSideEffect groups is the boolean flag: true
    // here, false for the special group.
    if (uzCardIds.isNotEmpty()) {
        emitSideEffect(CardTokensSideEffect(uzCardIds, true))
    }
    if (specialCardIds.isNotEmpty()) {
        emitSideEffect(CardTokensSideEffect(specialCardIds, false))
    }
    if (triaCardIds.isNotEmpty()) {
        emitSideEffect(ExtraCardTokensSideEffect(triaCardIds))
    }

    // Falls back from card name to card holder to wallet name, and uses an empty string when none
    // exists.
    val receiverName = (card?.name ?: card?.cardHolder ?: wallet?.name ?: "")

    val payload = JsonPayload()
    payload.addNumber("amount", amount)
    payload.addString("recipientType", "P2P")
    // For a card receiver this sends its token, and for a wallet receiver its account.
    payload.addString("account", card?.token ?: wallet?.account)
    payload.addString("name", receiverName)

    val params = JsonPayload()
    params.addNumber("currency", 860)
    params.addString("bin", card?.bin)
    params.addString("maskedPan", card?.maskedPan ?: wallet?.account)
    params.addString("mfo", wallet?.mfo)

    payload.add("params", params)

    // Any other sender type returns here, skipping the receipt and the refetch. The token side
    // effects above have already been emitted.
    val (senderAccount, senderName, senderCurrency) = when (val sender = state.sender) {
        is AbstractWallet -> Triple(sender.account, sender.name, sender.amount.currency)
        is AbstractCard -> Triple(sender.maskedPan, sender.name, sender.amount.currency)
        else -> return
    }

    val receiverAccount = card?.maskedPan ?: wallet?.account

    emitSideEffect(
        TransferReceiptSideEffect(
            p2pResult = result,
            senderAccount = senderAccount,
            senderName = senderName,
            receiverAccount = receiverAccount,
            receiverName = receiverName,
            commissionJson = payload,
            currencyName = senderCurrency.name,
            commissionFree = state.commissionFree,
            commissionFreeAmount = state.commissionFreeAmount.value,
            maxCommissionFreeAmount = state.limitMaxAmount
        )
    )

    // Runs only after the receipt side effect has been emitted.
    viewModel.fetchSender(true)
}
