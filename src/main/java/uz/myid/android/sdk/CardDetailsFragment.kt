package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.UpdateCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.sub.cards_big.CardsBigViewModel
import uz.anormobile.retail.R

/**
 * The cards tab's page 1: the client's cards, the chosen card's actions and its transactions.
 * CardsBigViewModel keeps the chosen card and sends the effects that CardScreenEventHandler carries
 * out; the action buttons are wired by CardSelectionBinder each time the chosen card changes.
 */
class CardDetailsFragment : BaseFragment(R.layout.fragment_card_details) {

    lateinit var binding3: CardDetailsBinding

    /** Maps a card to its legacy form for the conversion screen (set by the fragment injector). */
    lateinit var router: CardWalletMapper
    val oldCardMapper: CardWalletMapper get() = router

    /** The chosen card's transactions. */
    internal var helper: TransactionAdapter? = null

    /** A transaction tap opens its cheque. */
    val chequeListener: ChequeFragment2 = ChequeFragment2 { transaction ->
        requireActivity().supportFragmentManager.openFragment(
            ChequeMonitoringFragment.Factory.newInstance(transaction), true, true
        )
    }

    /** Set while an action of the page waits for its answer. */
    val isLoading = AtomicBoolean(false)

    @get:JvmName("mainViewModelValue")
    val mainViewModel: MainViewModel by activityViewModels()

    @get:JvmName("cardsBigViewModelValue")
    val cardsBigViewModel: CardsBigViewModel by viewModels()

    /** The activity's Hilt factory makes this page's view models (ScreenViewModelsCards). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    val cardAdapter = CardAdapter()

    /** The page's analytics. */
    val store: AnalyticsManager get() = AppContainer.getContainer().analytics()

    fun getMainViewModel(): MainViewModel = mainViewModel

    fun getCardsBigViewModel(): CardsBigViewModel = cardsBigViewModel

    fun provideStore(): AnalyticsManager = store

    fun analyticsManager(): AnalyticsManager = store

    fun getBinding(): CardDetailsBinding = binding3

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding3 = CardDetailsBinding.bind(view)
        binding3.cardsRecyclerView.layoutManager =
            LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        binding3.cardsRecyclerView.adapter = cardAdapter

        val cardsCallback = CardsListCallback(this)
        mainViewModel.cardsLiveData.observe(viewLifecycleOwner, Observer { cardsCallback.invoke(it) })
        val cardSelected = CardSelectedHandler2(this)
        mainViewModel.selectedCardLiveData.observe(viewLifecycleOwner, Observer { cardSelected.invoke(it) })

        val binder = CardSelectionBinder(cardAdapter, this)
        val effectHandler = CardScreenEventHandler(
            2, this, CardDetailsFragment::class.java, "handleEffect", "handleEffect(Ljava/lang/Object;)V", 0
        )
        val transactions = CardsObserverCoroutine(this)
        viewLifecycleOwner.lifecycleScope.launch {
            cardsBigViewModel.state.collectLatest { state ->
                cardAdapter.submitList(state.cards)
                binder.bind(state)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            cardsBigViewModel.transactions.collectLatest { transactions.invoke(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            for (effect in cardsBigViewModel.getCards()) effectHandler.invoke(effect, null)
        }
    }

    /** Shows the actions that [card] has: balances and conversion are for multi-currency cards. */
    fun updateCardState(card: Card) {
        if (view == null) return
        val multiCurrency = !card.balances.isNullOrEmpty()
        binding3.linearBalances.isVisible = multiCurrency
        binding3.linearCrossConversion.isVisible = multiCurrency
    }

    /** Saves the card's new name, then reloads the cards. */
    suspend fun refreshCard(event: RefreshCard) {
        isLoading.set(true)
        val card = event.card
        if (mainViewModel.updateCard(UpdateCardRequest(card.token, event.name, card.color ?: 0))) {
            mainViewModel.loadCards()
        }
        isLoading.set(false)
    }

    /** At the end of the transactions a failed page is tried again. */
    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && !isLoading.get()) helper?.retry()
        }
    }

    companion object {
        fun provideStore(fragment: CardDetailsFragment): AnalyticsManager = fragment.provideStore()

        fun updateCardState(card: Card, fragment: CardDetailsFragment) = fragment.updateCardState(card)
    }
}

typealias CardDetailsFragment2 = CardDetailsFragment

/** The cards page under the name that its scroll helper uses. */
typealias CardsBigFragment = CardDetailsFragment
