/*
 * Shows per-currency totals across the user's cards and wallets in a two-column grid. On view
 * creation it starts an exchange-rate load, then joins the shared cards and wallets LiveData
 * through a mediator. Every change in either list reruns buildBalances, which publishes the totals
 * to currencyAmounts, and that observer sets a fresh adapter.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.finance.FinanceViewModel
import uz.gallenex.retail.ui.main.fragments.finance.model.VisualCurrencyAmount
import uz.anormobile.retail.R

class CurrencyBalancesFragment : BaseFragment(R.layout.currency_balances) {
    private lateinit var binding: CurrencyBalancesBinding

    internal lateinit var viewModel: FinanceViewModel

    override fun onViewCreated(view: View) {
        binding = CurrencyBalancesBinding.bind(view)

        // This screen is no Hilt fragment: its view model comes from the main activity's Hilt factory.
        viewModel = ViewModelProvider(
            this, requireActivity().defaultViewModelProviderFactory
        )[FinanceViewModel::class.java]

        // Runs in the view model's scope, so the load is not cancelled with this view, and each
        // view creation starts another load.
        viewModel.viewModelScope.launch(
            block = LoadRatesAction(viewModel, "https://retail.bank.example/api/v1/currencies/rates/exchange", null)
        )

        binding.buttonBack.setOnClickListener { findNavController().navigateUp() }

        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = HeaderSpanSizeLookup()
        binding.itemsRecyclerView.layoutManager = layoutManager

        // The mediator exists only to run buildBalances when either source changes. Each callback
        // pairs its fresh list with the other source's current value, which may still be null.
        val combined = MediatorLiveData<Unit>()
        combined.addSource(sharedViewModel().cards) { cardList ->
            buildBalances(this, cardList, sharedViewModel().wallets.value)
        }
        combined.addSource(sharedViewModel().wallets) { walletList ->
            buildBalances(this, sharedViewModel().cards.value, walletList)
        }
        // The empty observer is needed because a MediatorLiveData subscribes to its sources only
        // while it has an active observer. Without it, buildBalances would never run.
        combined.observe(viewLifecycleOwner) { }
        sharedViewModel().currencyAmounts.observe(viewLifecycleOwner) { items ->
            binding.itemsRecyclerView.adapter = CurrencyBalancesAdapter(items)
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0

        // Sums card and wallet balances per currency; a card with several balances counts once per balance.
        fun buildBalances(fragment: CurrencyBalancesFragment, cards: List<Card>?, wallets: List<Wallet>?) {
            val result = ArrayList<VisualCurrencyAmount>()
            val combinedBalances = ArrayList<Card>()
            if (cards != null) {
                for (card in cards) {
                    val balances = card.balances
                    // A card without balances is kept as it is, so its own balance and currency
                    // are used.
                    if (!balances.isNullOrEmpty()) {
                        val cardBalances = card.balances
                        if (cardBalances != null) {
                            for (balance in cardBalances) {
                                val curr = balance.currency.toAlphaCurrencyWithUzs()
                                combinedBalances.add(card.copy(balance = balance.balance.toDouble(), currency = curr))
                            }
                        }
                    } else {
                        combinedBalances.add(card)
                    }
                }
            }

            // Example: card A with balances USD 10 and UZS 500, and card B with no balances, a
            // null currency and a balance of 200, expand to three entries. This loop creates USD
            // 10 and UZS 500, then B maps to UZS and goes through updateAmount on that entry.
            for (card in combinedBalances) {
                var exist = false
                for (item in result) {
                    if (item.currency == (card.currency ?: "UZS")) {
                        item.updateAmount(card.balance)
                        exist = true
                    }
                }
                if (!exist) {
                    result.add(VisualCurrencyAmount(card.currency ?: "UZS", card.balance))
                }
            }
            if (wallets != null) {
                for (wallet in wallets) {
                    // A wallet with no sOut adds 0.0, which still creates an entry for its
                    // currency.
                    val balance = wallet.sOut ?: 0.0
                    var exist = false
                    for (item in result) {
                        if (item.currency == wallet.account.getCurrencyFromPan()) {
                            item.updateAmount(balance)
                            exist = true
                        }
                    }
                    if (!exist) {
                        result.add(VisualCurrencyAmount(wallet.account.getCurrencyFromPan(), balance))
                    }
                }
            }
            // setValue needs the main thread, and that holds here because the LiveData source
            // callbacks arrive on it.
            fragment.sharedViewModel().currencyAmounts.setValue(result)
        }
    }
}
