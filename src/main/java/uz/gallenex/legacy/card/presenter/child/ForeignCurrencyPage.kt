/*
 * Shows a list of payment items under a row of tabs that filter it, both fed by
 * ForeignCurrencyViewModel. While the view is started, two flows are collected. pageItems fills
 * the RecyclerView adapter, and filterResult rebuilds the tabs from the currencies found and
 * whether any wallet is present. Picking a tab goes through TabSelectionListener, which reads this
 * page's callScreen, screenFrom and cardBrand and hands the tab's Selector back to the view model.
 */
package uz.gallenex.legacy.card.presenter.child

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.Ref.BooleanRef
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.card.presenter.databinding.PageCardUzsBinding
import uz.anormobile.retail.R
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.AppContainer
import uz.myid.android.sdk.BaseFragment
import uz.myid.android.sdk.FetchState
import uz.myid.android.sdk.ItemListAdapter
import uz.myid.android.sdk.ItemSelectionHandler
import uz.myid.android.sdk.ListSpacingDecoration
import uz.myid.android.sdk.PayscreenCardSelectEvent
import uz.myid.android.sdk.Payable
import uz.myid.android.sdk.Result3 as Result
import timber.log.Timber
import uz.myid.android.sdk.viewBinding

class ForeignCurrencyPage : BaseFragment(R.layout.page_card_uzs) {

    internal val viewModel by viewModels<ForeignCurrencyViewModel>()
    val binding by viewBinding(PageCardUzsBinding::bind)
    /**
     * Set in onAttach only when the parent fragment implements SelectionListener, otherwise null,
     * and cleared again in onDetach.
     */
    var listener: CardSelectLauncher.SelectionListener? = null
    /**
     * screenFrom, callScreen and cardBrand are read from the arguments in onViewCreated and read
     * by TabSelectionListener on each selection.
     */
    var screenFrom: String? = null
    var callScreen: String? = null
    var cardBrand: String? = null
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Filled from the app container here, so the field is set from onAttach on, despite the
        // @Inject mark.
        analyticsManager = AppContainer.getContainer().analytics()
        listener = parentFragment as? CardSelectLauncher.SelectionListener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenFrom = arguments?.getString("screen_from")
        callScreen = arguments?.getString("call_screen")
        cardBrand = arguments?.getString("card_brand")

        // Stays true until the first tab is unselected, so the initial selection is not tracked
        val selectionState = BooleanRef()
        selectionState.element = true
        // The listener must be registered before populateTabs below, because adding the first tab
        // to an empty TabLayout selects it, and that selection sends Selector.All to the view
        // model.
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this, selectionState))

        populateTabs(emptySet(), false)

        val analyticsEvent = PayscreenCardSelectEvent(screenFrom, cardBrand)
        val itemSelectionHandler = ItemSelectionHandler(this, analyticsEvent)
        val adapter = ItemListAdapter(
            layoutInflater,
            itemSelectionHandler,
        )
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            val spacing = resources.getDimension(R.dimen.pin_dot_size)
            addItemDecoration(ListSpacingDecoration(spacing))
        }

        // Runs only while the view is at least started, and collectLatest drops the handling of a
        // result once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.pageItems.collectLatest { result ->
                val isNotLoading = result is Result.Data && result.origin is FetchState.FetcherState
                Timber.v("is not loading $isNotLoading")
                when(result) {
                    is Result.Data -> {
                        if(result.value.isNotEmpty() || isNotLoading) {
                            adapter.submitList(result.value, Runnable {
                                binding.recyclerView.doOnNextLayout {
                                }
                            })
                        }
                    }
                    is Result.Error -> {}
                    is Result.Loading -> {}
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.filterResult.collectLatest { result ->
                when(result) {
                    is Result.Data -> {
                        // The map keeps first-seen order, so items in USD, EUR, USD give the tabs
                        // All, USD, EUR; an item that is not Payable throws.
                        val currencies = result.value.groupByTo(mutableMapOf()) {
                            when(it) {
                                is Payable -> it.amount.currency
                                else -> error("Unknown item type")
                            }
                        }.keys
                        val hasWallets = result.value.any { it is AbstractWallet }
                        populateTabs(currencies, hasWallets)
                    }
                    is Result.Error -> {}
                    is Result.Loading -> {}
                }
            }
        }
    }

    /**
     * Rebuilds every tab: All first, then one tab per currency in set order, then Wallets only
     * when hasWallets is true; each tag is the Selector the listener passes on.
     */
    fun populateTabs(currencies: Set<Currency>, hasWallets: Boolean) {
        binding.tabLayout.run {
            removeAllTabs()
            newTab().apply {
                setText(R.string.all)
                tag = ForeignCurrencyViewModel.Selector.All
                addTab(this)
            }
            for(currency in currencies) {
                newTab().apply {
                    text = currency.name
                    tag = ForeignCurrencyViewModel.Selector.Currency(currency)
                    addTab(this)
                }
            }
            if(hasWallets) {
                newTab().apply {
                    setText(R.string.wallets)
                    tag = ForeignCurrencyViewModel.Selector.WalletsOnly
                    addTab(this)
                }
            }
        }
    }

    override fun onDestroyView() {
        // A new adapter is built in each onViewCreated, so this one is detached before the view
        // goes away.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
