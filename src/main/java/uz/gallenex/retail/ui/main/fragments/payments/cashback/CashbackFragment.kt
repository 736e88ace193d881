/*
 * Shows the cashback wallet balance above a three-column grid of payment categories, with two tabs
 * that carry sort-order tags. The boolean argument stored under PARTNERS selects which head
 * categories the grid shows. Two flows from CategoriesViewModel are collected against the view
 * lifecycle. The wallets flow drives the balance text and the enabled state of the raise button.
 * The sorted-categories flow fills the grid adapter after filtering by head category.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.models.wallet.CashbackWallet
import uz.myid.android.sdk.Result3 as StoreResponse
import uz.gallenex.legacy.payment.model.HeadCategory
import uz.gallenex.legacy.payment.model.ParentPaymentCategory
import uz.gallenex.retail.databinding.FragmentPaymentCashbackBinding
import uz.gallenex.retail.databinding.ItemPaymentCategoryBinding
import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseFragment
import uz.myid.android.sdk.UiUtils
import uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.CashbackRaiseFragment
import uz.myid.android.sdk.CashbackGridSpacing as GridSpacingItemDecoration
import uz.myid.android.sdk.MoneyFormatter
import uz.myid.android.sdk.CategoryItemBinder
import uz.myid.android.sdk.onCreateUiView

class CashbackFragment() : BaseFragment(R.layout.fragment_payment_cashback) {
    internal val categoriesViewModel by viewModels<CategoriesViewModel>()
    val binding by viewBinding(FragmentPaymentCashbackBinding::bind)

    // Opens the screen with partner categories; the argument itself is not read.
    constructor(variant: Int) : this() {
        arguments = bundleOf(PARTNERS to true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or a missing key both give false, so the default screen shows
        // payments only.
        val partners = arguments?.getBoolean(PARTNERS) == true
        // Partner mode shows the DEFAULT and PARTNERS head categories; otherwise only PAYMENTS is
        // shown.
        val categories = if (partners) {
            setOf(HeadCategory.DEFAULT, HeadCategory.PARTNERS)
        } else setOf(HeadCategory.PAYMENTS)
        binding.tabs.apply {
            addTab(newTab().apply {
                setText(R.string.by_popularity)
                // The SortOrder tags on the two tabs are the values handed to CategoryTabListener
                // when a tab is selected.
                tag = CategoriesViewModel.SortOrder.FAVORITE
            })
            addTab(newTab().apply {
                setText(R.string.by_interest)
                tag = CategoriesViewModel.SortOrder.PROFITABLE
            })
            addOnTabSelectedListener(CategoryTabListener(this@CashbackFragment))
        }
        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.cashbackContainer.buttonCashbackRaise.setOnClickListener {
            UiUtils.openFragment(requireActivity().supportFragmentManager, CashbackRaiseFragment(), true, true)
        }
        // Collection runs on the view lifecycle, so it stops when the view is destroyed and never
        // touches a stale binding. repeatOnLifecycle restarts it each time the view reaches
        // STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished render when a newer wallet result arrives.
                categoriesViewModel.wallets.collectLatest(::renderCashback)
            }
        }

        binding.recyclerView.apply {
            addItemDecoration(GridSpacingItemDecoration().apply {
                // The span count must match the three columns of the GridLayoutManager below, or
                // the spacing is computed for the wrong column count.
                spanCount = 3
                spacing = 16
                includeEdge = true
            })
            setHasFixedSize(true)
            val categoriesAdapter = onCreateUiView(
                recyclerView = this,
                bindingInflater = ItemPaymentCategoryBinding::inflate,
                layoutManager = GridLayoutManager(context, 3),
                inflater = layoutInflater,
                onBindListener = ::bindItems
            )
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    categoriesViewModel.sortedCategories.collectLatest {
                        // Only successful results replace the adapter items, so a failure keeps
                        // the last list on screen. The filter uses the head-category set chosen
                        // above.
                        it.onSuccess { list ->
                            categoriesAdapter.setItems(list.filter { it.headCategory in categories })
                        }
                    }
                }
            }
        }
    }

    private fun bindItems(itemBinding: ItemPaymentCategoryBinding, position: Int, category: ParentPaymentCategory) {
        // A new CategoryItemBinder is created for each bound item and receives this fragment.
        CategoryItemBinder(this)(itemBinding, position, category)
    }

    private fun renderCashback(response: StoreResponse<List<AbstractWallet>>) {
        // Loading and Error leave the screen untouched, so the previous amount and button state
        // stay visible.
        when (response) {
            is StoreResponse.Data -> {
                // Only the first CashbackWallet in the list is used. With none present, the raise
                // button is disabled and the amount text is left as it was.
                val wallet = response.value.filterIsInstance<CashbackWallet>().firstOrNull()
                binding.cashbackContainer.buttonCashbackRaise.isEnabled = wallet != null
                if (wallet != null) {
                    binding.cashbackContainer.textAmount.text = MoneyFormatter.formatAmount(wallet.amount)
                }
            }
            is StoreResponse.Loading -> Unit
            is StoreResponse.Error -> Unit
        }
    }

    companion object {
        /**
         * This is the argument key read in onViewCreated and written by the Int constructor.
         */
        const val PARTNERS = "payment.partners"
    }
}
