/*
 * Refreshes the cards list with balances from the repository. Each card whose token matches a
 * record's tokenOrPan is copied with a currency read from preferences, falling back to "UZS". The
 * copy also gets a list of all account balances. Its main balance becomes the account in the
 * record's currency. Unmatched cards are kept unchanged, and the whole list is then written back
 * to cards.value.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.model.MasterTriaBalance

suspend fun DepositsViewModel.loadMasterTriaBalances() {
    val balances = repository.loadMasterCardBalances()
    val updForCards: MutableList<Card> = mutableListOf()

    // If cards.value is null, an empty list is written back.
    cards.value?.forEach { card ->
        val balanceCard = balances.firstOrNull { card.token == it.tokenOrPan }
        var sum = card.balance

        if (balanceCard != null) {
            val pan = balanceCard.tokenOrPan
            val currency = preferences.getString(pan, "UZS")

            val modifiedCard = card.copy(currencyCode = currency ?: "UZS")
            val balances: MutableList<MasterTriaBalance> = mutableListOf()

            balanceCard.accounts?.forEach {
                // Example: record currency "A" with accounts A:"12.5" and B:"3" gives balance
                // 12.5; a non-numeric balance keeps the previous sum, and a later matching account
                // overwrites an earlier one.
                if ("${balanceCard.currencyCode}" == it.currencyCode) {
                    it.balance.toDoubleOrNull()?.let { value ->
                        sum = value
                    }
                }
                balances.add(
                    MasterTriaBalance(
                        balance = it.balance,
                        currencyCode = it.currencyCode
                    )
                )
            }

            modifiedCard.balances = balances
            modifiedCard.balance = sum
            updForCards.add(modifiedCard)
        } else {
            updForCards.add(card)
        }
    }

    cards.value = updForCards
}
