/*
 * Re-wires the card details screen from a card-list state when the chosen card differs from the
 * last one bound. It finds the card in the adapter's current list, scrolls to it in the view's
 * lifecycle scope and refreshes its state. It then re-attaches every action button listener. When
 * the fragment has a view, it also installs a new transaction adapter, layout manager, item count
 * provider and scroll listener.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

internal class CardSelectionBinder(
    private val viewModel: CardAdapter,
    private val fragment: CardDetailsFragment2,
) {
    /**
     * Last chosen card seen by bind. It is overwritten on every call before the comparison, so a
     * null here makes the next call rebind even if the new card is also null.
     */
    private var boundCard: Card? = null
    /**
     * Scroll listener added on the previous rebind, kept so it can be removed before a new one is
     * added and listeners never pile up.
     */
    private var addedScrollListener: CardDetailsFragment.ScrollListener? = null

    fun bind(model: Any) {
        // Any model other than CardsState fails this cast with ClassCastException.
        val state = model as CardsState
        val newCard: Card? = (state).chosenCard
        val oldCard: Card? = boundCard
        boundCard = newCard

        // Rebind only when the chosen card changed
        if (oldCard == null || newCard != oldCard) {
            if (newCard != null) {
                // indexOf compares with equals and gives -1 when the card is not in the adapter
                // list. The scroll and state update are then skipped, but the listeners below are
                // still rebound.
                val position = viewModel.currentList.indexOf(newCard)
                Logger3.composite.logInfo("Position: $position")
                if (position >= 0) {
                    // Launched in the view lifecycle scope so the delayed scroll is cancelled if
                    // the view is destroyed first.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        ScrollToPositionDelayed(fragment, position).invoke()
                    }

                    CardDetailsFragment2.updateCardState(newCard, fragment)
                }
            }
            // Each rebind replaces every button listener with new instances bound to the fragment.
            fragment.binding3.linearAddCard.setOnClickListener(AddCardClickListener(fragment))
            fragment.binding3.linearBalances.setOnClickListener(BalancesClickListener(fragment))
            fragment.binding3.linearCrossConversion.setOnClickListener(CrossConversionClickListener(fragment))
            fragment.binding3.linearTransfer.setOnClickListener(TransferCardClickListener(fragment))
            fragment.binding3.anorCheckGroup.setOnClickListener(CheckGroupClickListener(fragment))
            fragment.binding3.linearPayment.setOnClickListener(FragmentCardPaymentClickListener(fragment))
            fragment.binding3.linearCardSettings.setOnClickListener(SettingsCardClickListener(fragment))
            fragment.binding3.linearRequisites.setOnClickListener(CardDetailsClickListener(fragment))

            // Setup RecyclerView if view is available
            val view: View? = fragment.view
            // Without a view the adapter setup is skipped. Each rebind creates a new
            // TransactionAdapter and replaces the previously added scroll listener.
            if (view != null) {
                val inflater: LayoutInflater = fragment.layoutInflater
                val handler: TransactionClickHandler = TransactionClickHandler(fragment)
                val listener: ChequeFragment2 = fragment.chequeListener
                fragment.helper = TransactionAdapter(inflater, listener, handler)

                fragment.binding3.recyclerView.layoutManager = LinearLayoutManager(view.context)
                fragment.binding3.recyclerView.setAdapter(fragment.helper)

                val transactionAdapter: TransactionAdapter? = fragment.helper
                transactionAdapter?.setItemCountProvider(ItemCountProviderImpl(fragment))

                // Add scroll listener
                addedScrollListener?.let { fragment.binding3.recyclerView.removeOnScrollListener(it) }
                val scrollListener: CardDetailsFragment.ScrollListener = fragment.ScrollListener()
                fragment.binding3.recyclerView.addOnScrollListener(scrollListener)
                addedScrollListener = scrollListener
            }
        }
    }
}
