/*
 * Takes the user's wallet list and logs the currency names found in wallets and in accounts
 * starting with 20206. It then sets two fragment flags that tell whether any of UZS, USD, EUR or
 * RUB is missing among wallets and among accounts. A null list returns before any logging or flag
 * change.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

internal class WalletListHandler(
	private val state: SelectWalletTypeFragment
) : (ArrayList<Wallet>?) -> Unit {
	override fun invoke(wallets: ArrayList<Wallet>?) {
		val walletList = wallets ?: return

		AppLogger.composite.log("Wallets: " + walletList
			.filter { PanUtils.isWallet(it.account) }
			.map { wallet -> wallet.currency?.let { PanUtils.currencyName(it) } }
			.toSet()
		)

		AppLogger.composite.log("Accounts: " + walletList
			.filter { it.account.startsWith("20206", ignoreCase = false) }
			.map { wallet -> wallet.currency?.let { PanUtils.currencyName(it) } }
			.toSet()
		)

		val required = listOf("UZS", "USD", "EUR", "RUB")

		state.hasMissingWalletCurrencies = false
		// Distinct kept currencies are compared with the four required ones. For example, if the
		// filters keep UZS, UZS and USD, the set has 2 entries, and 2 < 4 makes the flag true.
		state.hasMissingWalletCurrencies = walletList
			.asSequence()
			.filter(WalletAccountMapper).map(WalletCurrencyExtractor)
			.filter(AllowedKeyFilter(required))
			.toSet()
			.size < required.size

		state.hasMissingAccountCurrencies = false
		state.hasMissingAccountCurrencies = walletList
			.asSequence()
			.filter(AccountPrefixFilter).map(AccountCurrencyExtractor)
			.filter(AllowedAccountCurrencyFilter(required))
			.toSet()
			.size < required.size
	}
}
