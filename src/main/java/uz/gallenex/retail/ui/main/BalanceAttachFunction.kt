/*
 * Turns a card into a copy whose balance, currency name and currency code come from an entry in
 * the card's own balances list. The entry is the one matching the currency that the constructor's
 * map holds for the card's token. Cards with no balances, or with no matching entry, come back
 * unchanged.
 */
package uz.gallenex.retail.ui.main

import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.model.MasterTriaBalance

class BalanceAttachFunction(private val balancesByToken: Map<String, *>) : Function1<Card, Card> {
    override fun invoke(card: Card): Card {
        val cardToken = card.token

        // Get currency string from balances map
        val currencyStr: String = balancesByToken[cardToken].toString()

        // Try to get balance from specific currency matching
        if (!card.balances.isNullOrEmpty()) {
            // find returns the first entry whose currency string equals the looked-up currency's
            // code as a string, so if several entries match, only the first is used.
            val currencyBalanceObj: MasterTriaBalance? = card.balances!!.find {
                it.currency == Currency.fromValue(currencyStr).code.toString()
            }

            if (currencyBalanceObj != null) {
                val currency: Currency = Currency.fromValue(currencyBalanceObj.currency)
                // A balance string that does not parse as a double gives 0.0, so "abc" becomes
                // 0.0.
                return card.copy(
                    balance = currencyBalanceObj.balance.toDoubleOrNull() ?: 0.0,
                    currency = currency.name,
                    currencyCode = currency.code
                ).apply {
                    // balances is set again on the copy so that the new card keeps the original
                    // card's list.
                    balances = card.balances
                }
            }
            else{
                return card
            }
        }
        else{
            return card
        }

    }
}
