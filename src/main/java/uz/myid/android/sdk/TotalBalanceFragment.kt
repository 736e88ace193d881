/*
 * Bottom sheet showing a balance block, a card list and a wallet list, all driven by an
 * ActionStore that a lazily built component creates. The component's dependencies come from the
 * fragment's parents first and then from the fragment itself. In onViewCreated, states from
 * toTickerFlow are sent through a ModelBroadcaster to the balance observers and both list binders.
 * List taps go back to the store as selection events. A Done label passes its result to the
 * component's result listener and then closes the sheet.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle as ViewLifecycle
import uz.myid.android.sdk.DepsProvider as DependencyProvider
import uz.anormobile.retail.R
import uz.myid.android.sdk.TotalBalanceItemsBinder as ItemsBinder

class TotalBalanceFragment :
    BaseBottomSheetFragment(R.layout.total_balance_fragment) {

    // Looks the dependencies up in the parent chain first, then on the fragment itself.
    private val componentHolder = ComponentHolder<TotalBalanceComponent>(this, TotalBalanceComponent::class.java.name) { scope ->
        val fragment = this@TotalBalanceFragment
        // Each loop pass overwrites this value, and the loop stops at the first parent that yields
        // dependencies.
        var deps: Dependencies? = null
        for (parent in DependencyTree.parents(fragment)) {
            deps = when (parent) {
                is TotalBalanceDependencies -> parent
                is DependencyProvider -> {
                    // A null result moves the search on to the next parent. An object of another
                    // type fails the require below, which reports both class names.
                    val resolved = DependencyResolver.resolve(parent, scope, TotalBalanceDependencies::class.java)
                    if (resolved != null) {
                        require(resolved is TotalBalanceDependencies) {
                            StringConcat.join(
                                "Another deps instance is associated instead of requested.\nRequested: ",
                                TotalBalanceDependencies::class.java.name,
                                ", received: ",
                                resolved.javaClass.name,
                            )
                        }
                    }
                    resolved as? TotalBalanceDependencies
                }
                else -> null
            }
            if (deps != null) break
        }
        // Reached only when no parent supplied dependencies, and the fragment itself is then
        // checked in the same two ways.
        if (deps == null) {
            val self = (fragment as Any) as? Dependencies
            if (self is TotalBalanceDependencies) {
                deps = self
            } else if (self is DependencyProvider) {
                val resolved = DependencyResolver.resolve(self, scope, TotalBalanceDependencies::class.java)
                if (resolved != null) {
                    require(resolved is TotalBalanceDependencies) {
                        StringConcat.join(
                            "Another deps instance is associated instead of requested.\nRequested: ",
                            TotalBalanceDependencies::class.java.name,
                            ", received: ",
                            resolved.javaClass.name,
                        )
                    }
                }
                deps = resolved as? TotalBalanceDependencies
            }
            // If nothing is found, building the component throws, so the sheet cannot work unless
            // an ancestor or the fragment provides these dependencies.
            if (deps == null) {
                throw IllegalStateException(
                    ClassMessage.build(TotalBalanceDependencies::class.java, " can not be provided from the parent"),
                )
            }
        }
        TotalBalanceComponentImpl(deps as TotalBalanceDependencies)
    }

    /**
     * Building the store reads componentHolder.value, so the dependency lookup above has already
     * run by the time the store exists.
     */
    private val storeHolder = StoreHolder(this, ActionStore::class.java.name, ViewLifecycle.State.CREATED) {
        componentHolder.value.createStore()
    }

    val viewModel: ActionStore
        get() = storeHolder.get() as ActionStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val views = TotalBalanceBinding.bind(view)
        val itemsAdapter = RecyclerBinder(views.recycler, ::bindCreditCard)
        val walletsAdapter = RecyclerBinder(views.recyclerWallets, ::bindWalletCard)
        val binder = ViewBindingHolder3(views, walletsAdapter)
        val assembly = ModelBroadcaster().apply {
            listeners += BalanceAmountObserver(views.balanceBlock)
            listeners += BalanceStateObserver(views.balanceBlock)
            listeners += ItemsBinder(itemsAdapter)
            listeners += WalletListBinder(binder)
        }
        views.balanceBlock.binding.visibilityToggle.setOnClickListener(
            SafeClickListener2(1, BalanceClickAction(this)),
        )
        views.btnShowBalance.setOnClickListener(IndexedClickListener(this, 8))
        views.root.viewTreeObserver.addOnScrollChangedListener(ScrollSyncListener(views, 0))
        // Ticker states go to the broadcaster's render and labels from toFlow go to onLabel, and
        // both subscriptions are bound to viewLifecycleOwner.
        viewModel.toTickerFlow().bindTo(
            viewLifecycleOwner,
            assembly::render,
        )
        viewModel.toFlow().bindTo(
            viewLifecycleOwner, ::onLabel
        )
    }

    private fun onLabel(label: CardSessionResult) {
        // Only Done labels trigger anything, and other label types are ignored.
        when (label) {
            is CardSessionResult.Done -> {
                componentHolder.value.resultListener().onResult(label.result)
                dismiss()
            }
        }
    }

    /**
     * Item callback of the wallets list. Despite its name it binds nothing and only sends a
     * WalletSelected event.
     */
    private fun bindWalletCard(wallet: CardListItem) {
        viewModel.accept(
            DeliveryEvent.WalletSelected(wallet),
        )
    }

    /**
     * Item callback of the card list, which sends the tapped item to the store as CardSelected.
     */
    private fun bindCreditCard(item: CardListItem) {
        viewModel.accept(
            DeliveryEvent.CardSelected(item),
        )
    }

    companion object {

        const val ZERO = 0
    }
}
