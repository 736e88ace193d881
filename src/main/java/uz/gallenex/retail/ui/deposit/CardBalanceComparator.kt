package uz.gallenex.retail.ui.deposit

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

// Orders cards by balance, highest first.
class CardBalanceComparator<T : Card> : Comparator<T> {
    /**
     * Arguments are swapped in compareValues, giving descending order; null balances sort last.
     */
    override fun compare(firstCard: T, secondCard: T) = compareValues(secondCard.balance, firstCard.balance)
}
