package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.finance.model.CurRate

/**
 * Shows the sum of the cards' balances on the home header, in sums: a card in another currency is
 * converted at its rate (the central bank's, else the buying rate); one with no known rate is left
 * out.
 */
class CardsObserver(private val fragment: HomeFragment) : (Pair<List<Card>?, ArrayList<CurRate>?>) -> Unit {
    override fun invoke(pair: Pair<List<Card>?, ArrayList<CurRate>?>) {
        val cards = pair.first ?: emptyList()
        val rates = pair.second ?: emptyList<CurRate>()
        var total = 0.0
        for (card in cards) {
            val code = card.currencyCode
            if (code == null || code == 860 || card.currency == "UZS") {
                total += card.balance
            } else {
                val rate = rates.firstOrNull { it.code == code.toString() || it.isoCode == card.currency }
                if (rate != null) {
                    total += card.balance * (rate.rateCB ?: rate.rateBuy)
                }
            }
        }
        fragment.binding.textViewBalance.text = total.formatAmount()
    }
}
