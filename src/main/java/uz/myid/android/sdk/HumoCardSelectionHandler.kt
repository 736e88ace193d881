/*
 * Callback that receives the loaded card list and selects on the view model each card whose id
 * equals the one saved under humoPayCard. Unless the fragment was opened from the add-card screen,
 * it then launches a HumoCardSelectionJob for that card on the view lifecycle scope.
 */
package uz.myid.android.sdk

import android.os.Bundle
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class HumoCardSelectionHandler(val fragment: HumoPayFragment) : BaseLambda(1), Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val list = o as List<Card>
        Logger2.Log2.logVerbose("getExtClientId 0")
        for (card: Card in list) {
            val cardId = card.getId().toString()
            val preferences = fragment.preferencesStore.preferences
            // The saved id is read again for every card in the list, and a null value is treated
            // as an empty string.
            val savedCardId = preferences.getString("humoPayCard", "") ?: ""
            if (cardId == savedCardId) {
                fragment.viewModel.selectedCard.l(card)
                val arguments: Bundle? = fragment.getArguments()
                // Without an arguments bundle the card is still selected, but no job is launched.
                if (arguments != null) {
                    val isFromAddCardFragment: Boolean = arguments.getBoolean("isFromAddCardFragment")
                    Logger2.Log2.logVerbose("isFromAddCardFragment -> $isFromAddCardFragment")
                    if (!isFromAddCardFragment) {
                        val viewLifecycleOwner = fragment.getViewLifecycleOwner()
                        CoroutineLauncher.launch(LifecycleScopes.scopeOf(viewLifecycleOwner), null, null, HumoCardSelectionJob(fragment, card, null), 3)
                    }
                }
            }
        }
        return Unit
    }
}
