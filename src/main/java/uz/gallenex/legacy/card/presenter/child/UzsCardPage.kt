/*
 * Shows accounts and wallets in one RecyclerView, filled from two state flows of balanceViewModel
 * that are collected only while the view lifecycle is started. onAttach sets up analytics and the
 * optional parent listener, and onDetach clears that listener. onViewCreated reads the launch
 * arguments, then wires the tab layout and both adapters before collection begins. Both adapters
 * get a CardItemClickHandler that holds this fragment and one shared PayscreenCardSelectEvent
 * built from screenFrom and cardBrand.
 */
package uz.gallenex.legacy.card.presenter.child

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.Ref.BooleanRef
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.card.presenter.databinding.PageCardUzsBinding
import uz.anormobile.retail.R
import uz.myid.android.sdk.AnalyticsManager as Xs
import uz.myid.android.sdk.FetchState
import uz.myid.android.sdk.ItemListAdapter
import uz.myid.android.sdk.CardItemClickHandler
import uz.myid.android.sdk.AppContainer
import uz.myid.android.sdk.PayscreenCardSelectEvent
import uz.myid.android.sdk.ResText
import uz.myid.android.sdk.Result3
import uz.myid.android.sdk.ListSpacingDecoration
import uz.myid.android.sdk.HistoryListItem
import timber.log.Timber

class UzsCardPage : Fragment(R.layout.page_card_uzs) {

    lateinit var service: Xs
    /**
     * Reading this before onAttach throws, because service is lateinit.
     */
    val analyticsManager: Xs get() = service
    /**
     * Stays null when the parent fragment does not implement SelectionListener.
     */
    var cardSelectListener: CardSelectLauncher.SelectionListener? = null
    internal val balanceViewModel by viewModels<BalanceViewModel>()

    /**
     * The view model is built with the hosting activity's factory instead of this fragment's own.
     */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    var screenFrom: String? = null
    var callScreen: String? = null
    var cardBrand: String? = null

    val binding by viewBinding(PageCardUzsBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        service = AppContainer.getContainer().analytics()
        cardSelectListener = parentFragment as? CardSelectLauncher.SelectionListener
    }

    /**
     * This runs before super.onDestroyView so the binding can still be reached, and clearing the
     * adapter drops the view's references to both adapters.
     */
    override fun onDestroyView() = with(binding) {
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onDetach() {
        cardSelectListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, all three fields stay null.
        screenFrom = arguments?.getString("screen_from")
        callScreen = arguments?.getString("call_screen")
        cardBrand = arguments?.getString("card_brand")
        with(binding) {
            val tabLayout = tabLayout
            viewLifecycleOwner.lifecycleScope.launchWhenStarted(SetupTabLayoutCollector(this@UzsCardPage))
            // A mutable flag that starts as true and is shared by reference with the tab listener.
            val isTabFirstSelection = BooleanRef()
            isTabFirstSelection.element = true
            tabLayout.addOnTabSelectedListener(
                UzsTabSelectionListener(this@UzsCardPage, isTabFirstSelection)
            )
            val analyticsEvent = PayscreenCardSelectEvent(screenFrom, cardBrand)
            // The two adapters are separate instances, but both receive the same analyticsEvent
            // object.
            val accountsAdapter = ItemListAdapter(layoutInflater, CardItemClickHandler(this@UzsCardPage, analyticsEvent))
            val walletsAdapter = ItemListAdapter(layoutInflater, CardItemClickHandler(this@UzsCardPage, analyticsEvent))
            recyclerView.initRecyclerView(accountsAdapter, walletsAdapter)
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                balanceViewModel.cardsState.collectLatest {
                    // This is true only for a Data result whose origin is FetchState.FetcherState.
                    val isNotLoading = it is Result3.Data && it.origin is FetchState.FetcherState
                    Timber.v("is not loading $isNotLoading")
                    if (it is Result3.Data) {
                        // An empty list is submitted only when it came from the fetcher, so an
                        // empty result from any other origin keeps the list already shown.
                        if (it.value.isNotEmpty() || isNotLoading) {
                            // toList hands the adapter a new list instance.
                            accountsAdapter.submitList(it.value.toList())
                        }
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                balanceViewModel.walletsState.collectLatest {
                    val isNotLoading = it is Result3.Data && it.origin is FetchState.FetcherState
                    Timber.v("is not loading $isNotLoading")
                    if (it is Result3.Data) {
                        // Wallets get a header item in front of them when the list is not empty
                        val newList = if (it.value.isNotEmpty() || isNotLoading) it.value.toMutableList<Any?>().also { wallets ->
                            if (wallets.isNotEmpty()) wallets.add(0, HistoryListItem(ResText(R.string.wallets)))
                        } else return@collectLatest
                        walletsAdapter.submitList(newList)
                    }
                }
            }
        }
    }

    private fun RecyclerView.initRecyclerView(accountsAdapter: ItemListAdapter, walletsAdapter: ItemListAdapter) {
        layoutManager = LinearLayoutManager(context)
        // The order of the adapters places accounts above wallets.
        adapter = ConcatAdapter(accountsAdapter, walletsAdapter)
        // getDimension returns the size in pixels as a float.
        addItemDecoration(ListSpacingDecoration(resources.getDimension(R.dimen.pin_dot_size)))
    }
}
