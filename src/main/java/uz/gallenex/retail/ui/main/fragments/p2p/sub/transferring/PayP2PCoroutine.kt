/*
 * Builds a PayRequest from the transfer state when the user confirms, and starts the payment in
 * the view model scope. The recipient argument (card or wallet) and the sender (card or wallet)
 * pick one of four request shapes. Any other sender type ends the call quietly. The launched job
 * is kept in stockJob, which blocks a second start until payResult clears it. The transferring
 * flag is raised here and lowered again by payResult.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PViewModel.PayRequest
import uz.myid.android.sdk.Account
import uz.myid.android.sdk.CardIdentifierType
import uz.myid.android.sdk.CardParam
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.EmptyContract
import uz.myid.android.sdk.PayscreenConfirmClickEvent
import uz.myid.android.sdk.isPrefix5477
import uz.myid.android.sdk.pan
import uz.myid.android.sdk.reduce

/**
 * Runs as an extension of the view model, so it reads screenFrom, senderCard, argument and
 * stockJob directly.
 */
internal suspend fun TransferP2PViewModel.payP2P(container: ContainerHolder<TransferState, EmptyContract>) {
    // The click is logged before any check, so it is recorded even when no request is built or a
    // payment is already running.
    logEvent(PayscreenConfirmClickEvent(screenFrom, senderCard))

    // State is read once, so every branch below uses the same snapshot.
    val recipient = container.state.recipient
    val amount = container.state.amount.value
    val commission = container.state.commissionFree
    val senderAbstract = container.state.sender

    // Each branch pairs a recipient type with a sender type. A sender that is neither AbstractCard
    // nor AbstractWallet gives null, and the function returns with state unchanged. In every
    // branch only the sender side carries amountCommissionFree.
    val p2pRequest = when {
        // Card to card: both sides are identified by token. expires holds the currency code as
        // text only when isPrefix5477() is true for the PAN. On the recipient side the currency
        // code must also be non-null, and a null bin counts as an empty string.
        recipient is TransferP2PContract.Argument.CardArgument && senderAbstract is AbstractCard ->
            PayRequest(
                from = Account(
                    CardParam(
                        token = senderAbstract.token,
                        pan = senderAbstract.pan(),
                        name = senderAbstract.name,
                        expires = if (senderAbstract.pan().isPrefix5477()) senderAbstract.amount.currency.code.toString() else null,
                    ),
                    cardIdentifierType = CardIdentifierType.TOKEN,
                    currency = senderAbstract.amount.currency.code,
                    amountCommissionFree = commission,
                ),
                to = Account(
                    cardParams = CardParam(
                        token = recipient.card.token,
                        pan = recipient.card.bin,
                        name = recipient.card.name,
                        expires = if ((recipient.card.bin ?: "").isPrefix5477() && recipient.card.currencyCode != null) recipient.card.currencyCode.toString() else null,
                    ),
                    cardIdentifierType = CardIdentifierType.TOKEN,
                    currency = recipient.card.currencyCode,
                ),
                amount = amount
            )

        // For a wallet sender, the account number and mfo go in the account fields, and no expires
        // value is set.
        recipient is TransferP2PContract.Argument.CardArgument && senderAbstract is AbstractWallet ->
            PayRequest(
                from = Account(
                    cardParams = CardParam(
                        account = senderAbstract.account,
                        mfo = senderAbstract.mfo,
                        name = senderAbstract.name
                    ),
                    cardIdentifierType = CardIdentifierType.ACCOUNT,
                    currency = senderAbstract.amount.currency.code,
                    amountCommissionFree = commission
                ),
                to = Account(
                    cardParams = CardParam(
                        token = recipient.card.token,
                        pan = recipient.card.bin,
                        name = recipient.card.name,
                        expires = if ((recipient.card.bin ?: "").isPrefix5477() && recipient.card.currencyCode != null) recipient.card.currencyCode.toString() else null,
                    ),
                    cardIdentifierType = CardIdentifierType.TOKEN,
                    currency = recipient.card.currencyCode,
                ),
                amount = amount
            )

        // Card to wallet: the recipient is identified by account and mfo. Its currency comes from
        // the wallet's currency string, or from the literal "000" when that is null, resolved
        // through Currency.fromValue.
        recipient is TransferP2PContract.Argument.WalletArgument && senderAbstract is AbstractCard ->
            PayRequest(
                from = Account(
                    CardParam(
                        token = senderAbstract.token,
                        pan = senderAbstract.pan(),
                        name = senderAbstract.name,
                        expires = if (senderAbstract.pan().isPrefix5477()) senderAbstract.amount.currency.code.toString() else null,
                    ),
                    cardIdentifierType = CardIdentifierType.TOKEN,
                    currency = senderAbstract.amount.currency.code,
                    amountCommissionFree = commission,
                ),
                to = Account(
                    cardParams = CardParam(
                        account = recipient.wallet.account,
                        mfo = recipient.wallet.mfo,
                        name = recipient.wallet.name,
                    ),
                    cardIdentifierType = CardIdentifierType.ACCOUNT,
                    currency = Currency.fromValue(recipient.wallet.currency ?: "000").code,
                ),
                amount = amount
            )

        // Wallet to wallet: both sides use CardIdentifierType.ACCOUNT with account and mfo, and
        // neither sets a token, pan or expires.
        recipient is TransferP2PContract.Argument.WalletArgument && senderAbstract is AbstractWallet ->
            PayRequest(
                from = Account(
                    cardParams = CardParam(
                        account = senderAbstract.account,
                        mfo = senderAbstract.mfo,
                        name = senderAbstract.name
                    ),
                    cardIdentifierType = CardIdentifierType.ACCOUNT,
                    currency = senderAbstract.amount.currency.code,
                    amountCommissionFree = commission
                ),
                to = Account(
                    cardParams = CardParam(
                        account = recipient.wallet.account,
                        mfo = recipient.wallet.mfo,
                        name = recipient.wallet.name,
                    ),
                    cardIdentifierType = CardIdentifierType.ACCOUNT,
                    currency = Currency.fromValue(recipient.wallet.currency ?: "000").code,
                ),
                amount = amount
            )

        else -> null
    } ?: return

    // A previous payment is still running
    if (stockJob?.isCancelled == false) {
        // This return comes after the request is built, so a blocked call only logs the click and
        // builds a request that is then dropped.
        return
    }

    // The flag is set only after both early returns, so a skipped call never leaves the screen
    // stuck in the transferring state.
    container.reduce { state.copy(transferring = true) }

    // The job is stored before payResult runs. Each of payResult's fold branches sets stockJob
    // back to null, which is what lets the next confirmation through the check above.
    stockJob = viewModelScope.launch {
        payResult(
            request = p2pRequest,
            container = container,
        )
    }
}
