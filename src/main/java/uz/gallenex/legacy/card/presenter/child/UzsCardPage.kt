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
import uz.myid.android.sdk.As0
import uz.myid.android.sdk.H55
import uz.myid.android.sdk.NK4
import uz.myid.android.sdk.S35
import uz.myid.android.sdk.SG4
import uz.myid.android.sdk.T35
import uz.myid.android.sdk.Ur3
import uz.myid.android.sdk.VF1
import uz.myid.android.sdk.Xs
import uz.myid.android.sdk.hP0
import uz.myid.android.sdk.lz4
import uz.myid.android.sdk.oz4

class UzsCardPage : Fragment(R.layout.page_card_uzs) {

    lateinit var service: Xs
    private var cardSelectListener: CardSelectLauncher.SelectionListener? = null
    private val balanceViewModel by viewModels<BalanceViewModel>()

    private var screenFrom: String? = null
    private var callScreen: String? = null
    private var cardBrand: String? = null

    private val binding by viewBinding(PageCardUzsBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener comes only from the parent fragment; it stays null when the parent does not
        // implement it.
        cardSelectListener = parentFragment as? CardSelectLauncher.SelectionListener
    }

    override fun onDestroyView() = with(binding) {
        // Detaching the adapter lets the view hierarchy be released while the fragment instance
        // lives on in the back stack.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // Cleared so the page keeps no reference to a parent it has left.
        cardSelectListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenFrom = arguments?.getString("screen_from")
        callScreen = arguments?.getString("call_screen")
        cardBrand = arguments?.getString("card_brand")
        with(binding) {
            val tabLayout = tabLayout
            viewLifecycleOwner.lifecycleScope.launchWhenStarted(SetupTabLayoutCollector(this@UzsCardPage))
            // Shared with the tab listener so it can tell the first selection apart from later
            // ones the user makes.
            val isTabFirstSelection = BooleanRef()
            isTabFirstSelection.element = true
            tabLayout.addOnTabSelectedListener(
                TabSelectionListener(this@UzsCardPage, isTabFirstSelection)
            )
            val analyticsEvent = Ur3(screenFrom, cardBrand)
            val accountsAdapter = hP0(layoutInflater, S35(this@UzsCardPage, analyticsEvent))
            val walletsAdapter = hP0(layoutInflater, T35(this@UzsCardPage, analyticsEvent))
            recyclerView.initRecyclerView(accountsAdapter, walletsAdapter)
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                balanceViewModel.cardsState.collectLatest {
                    // The list is shown when it has items or loading has finished, so an empty
                    // list arriving mid-load never blanks rows already on screen.
                    val isNotLoading = it is oz4.a && it.a() is lz4.b
                    NK4.a.a("is not loading $isNotLoading")
                    if (it is oz4.a) {
                        if (it.a.isNotEmpty() || isNotLoading) {
                            // Accounts are submitted without a header, unlike wallets below.
                            accountsAdapter.submitList(it.a, As0(this@UzsCardPage, 20))
                        }
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                balanceViewModel.walletsState.collectLatest {
                    val isNotLoading = it is oz4.a && it.a() is lz4.b
                    NK4.a.a("is not loading $isNotLoading")
                    if (it is oz4.a) {
                        // Wallets get a header item in front of them when the list is not empty
                        val newList = if (it.a.isNotEmpty() || isNotLoading) it.a.toMutableList().also { wallets ->
                            if (wallets.isNotEmpty()) wallets.add(0, VF1(SG4.b(R.string.wallets, emptyList())))
                        } else emptyList()
                        walletsAdapter.submitList(newList)
                    }
                }
            }
        }
    }

    private fun RecyclerView.initRecyclerView(accountsAdapter: hP0, walletsAdapter: hP0) {
        layoutManager = LinearLayoutManager(context)
        // Accounts always render above wallets in one scrolling list.
        adapter = ConcatAdapter(accountsAdapter, walletsAdapter)
        addItemDecoration(H55(resources.getDimension(R.dimen.pin_dot_size)))
    }
}
