/*
 * Maps a WalletEntity to a wallet model. The account number pattern decides between CashbackWallet
 * and AnorWallet, and the same six fields are passed to either one.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.models.wallet.AnorWallet
import uz.gallenex.legacy.card.api.models.wallet.CashbackWallet

class WalletMapper : Function1<WalletEntity, AbstractWallet> {
	override fun invoke(input: WalletEntity): AbstractWallet {
		return input.toWallet()
	}

	companion object {
		fun WalletEntity.toWallet(): AbstractWallet {
			val amount = this.amount

			return when {
				// For example, an account starting 22616 and ending 100 becomes a CashbackWallet;
				// one starting 22616 but ending 200 becomes an AnorWallet.
				account.startsWith("22616") && account.endsWith("100") -> {
					CashbackWallet(
						walletId,
						amount,
						name,
						account,
						username,
						mfo
					)
				}
				else -> {
					AnorWallet(
						walletId,
						amount,
						name,
						account,
						username,
						mfo
					)
				}
			}
		}
	}
}
