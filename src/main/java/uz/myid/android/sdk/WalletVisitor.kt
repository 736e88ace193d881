package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.models.wallet.AnorWallet
import uz.gallenex.legacy.card.api.models.wallet.CashbackWallet

/**
 * Lets callers handle each wallet kind with a typed extra argument and result, without type
 * checks.
 */
interface WalletVisitor<I, O> {
    fun visitAnorWallet(wallet: AnorWallet, arg: I): O
    fun visitCashbackWallet(wallet: CashbackWallet, arg: I): O
}
