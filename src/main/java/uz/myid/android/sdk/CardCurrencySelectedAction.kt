/*
 * Saves a currency picked for one card in shared preferences, keyed by the card token. It then
 * refreshes the card list, updates the big-cards view model and posts a balance event.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardCurrencySelectedAction(
    private val card: Card,
    private val fragment: CardDetailsFragment2
) : Function1<String, Unit> {

    override fun invoke(currency: String) {
        val viewModel = fragment.mainViewModel
        viewModel.sharedPreferences.edit().putString(card.token, currency).apply()

        val current = viewModel.cardsLiveData.value.orEmpty()
        val resolved = viewModel.applyCardAliases(current)
        // Reload the cards when nothing is left to show
        if (resolved.isNotEmpty()) {
            viewModel.cardsLiveData.value = resolved
        } else {
            viewModel.loadCards()
        }

        fragment.cardsBigViewModel.updateCardCurrency(card.token, currency)
        // Missing fragment arguments become empty strings, so the event is always built.
        CardDetailsFragment2.provideStore(fragment).post(CardsBalanceDragEvent(
            card = fragment.arguments?.getString("card_argument").orEmpty(),
            flow = fragment.arguments?.getString("flow").orEmpty()
        ))
    }

}
