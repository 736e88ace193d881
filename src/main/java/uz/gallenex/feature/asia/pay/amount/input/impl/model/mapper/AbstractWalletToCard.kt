/*
 * Maps a legacy wallet model to a Wallet cell, choosing the logo, title and background through
 * separate type checks. Each check has its own fallback, so any other wallet type gets the
 * cashback-wallet logo and the Anor wallet background. The currency name is both the title's
 * format argument and the cell's currency code.
 */
package uz.gallenex.feature.asia.pay.amount.input.impl.model.mapper

import uz.gallenex.feature.asia.pay.amount.input.impl.model.AbstractCellModel
import uz.gallenex.feature.asia.pay.amount.input.impl.model.Wallet
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.models.wallet.AnorWallet
import uz.gallenex.legacy.card.api.models.wallet.CashbackWallet
import uz.anormobile.retail.R
import uz.myid.android.sdk.AnorWalletBackground
import uz.myid.android.sdk.CashbackWalletBackground
import uz.myid.android.sdk.IconValue
import uz.myid.android.sdk.ObjectWrapper

internal fun AbstractWallet.toCard(): AbstractCellModel {
    // The else logo differs from both named branches, so a new wallet type without its own branch
    // here gets the cashback-wallet icon.
    val bankLogo = when {
        this is AnorWallet -> IconValue(R.drawable.ic_payment_system_wallet_white)
        this is CashbackWallet -> IconValue(R.drawable.ic_wallet_cashback_white)
        else -> IconValue(R.drawable.ic_payment_system_cashback_wallet_white)
    }
    // CashbackWallet uses the cashback title string and AnorWallet the wallet title; only other
    // types get the account title, each formatted with the currency name.
    val title = when {
        this is AnorWallet -> ObjectWrapper.of(
            R.string.asia_pay_cell_wallet_title,
            amount.currency.name
        )
        this is CashbackWallet -> ObjectWrapper.of(
            R.string.asia_pay_cell_cashback_title,
            amount.currency.name
        )
        else -> ObjectWrapper.of(R.string.asia_pay_cell_account_title, amount.currency.name)
    }
    // Only CashbackWallet gets its own background; AnorWallet and every other type share
    // AnorWalletBackground.
    val background = when {
        this is CashbackWallet -> CashbackWalletBackground
        else -> AnorWalletBackground
    }
    return Wallet(
        numericCurrencyCode = amount.currency.name,
        bankLogo = bankLogo,
        title = title,
        maskedId = account,
        background = background,
        walletName = name,
        null
    )
}
