/*
 * Builds the home screen by resolving a dependency set, taking a store from it and turning user
 * actions on the screen into intents sent to that store. The deps are resolved lazily, the store
 * is built from them, and the navigator getter reads the same deps. In onViewCreated, a binding, a
 * callback bundle and adapter renderers are wired, then two store flows are bound to the view
 * lifecycle: one renders through the adapter, the other passes labels to a handler.
 */
package uz.myid.android.sdk

import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import dev.chrisbanes.insetter.applyInsetter
import uz.myid.android.sdk.HomeIntent2 as HomeIntent
import uz.anormobile.retail.R

class MainFragment : BaseFragment4(R.layout.main_fragment) {
    // Takes the deps from the first parent that has them, else from the fragment itself.
    val lazyDeps: DepsLazy<MainDeps2> = DepsLazy(this, MainDeps2::class.java.name) {
        var deps: FragmentDeps? = null
        for (parent in DepsParents.of(this@MainFragment)) {
            deps = when (parent) {
                is FragmentDeps -> parent
                is DepsProvider -> {
                    // A null result means this provider has no deps, so the loop goes on to the
                    // next parent; a result of another type is rejected.
                    val provided = DepsResolver.resolve(parent, this, FragmentDeps::class.java)
                    if (provided != null && provided !is FragmentDeps) {
                        throw IllegalArgumentException(
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                "${FragmentDeps::class.java.name}, received: ${provided.javaClass.name}"
                        )
                    }
                    provided as? FragmentDeps
                }

                else -> null
            }
            // The first parent that yields deps wins, so the order from DepsParents.of sets
            // precedence.
            if (deps != null) break
        }
        // Only when no parent yields deps is the fragment itself tried; if that fails too,
        // resolution throws IllegalStateException.
        if (deps == null) {
            val self = (this@MainFragment as Any) as? Deps
            var fromSelf: FragmentDeps? = null
            if (self is FragmentDeps) {
                fromSelf = self
            } else if (self is DepsProvider) {
                val provided = DepsResolver.resolve(self, this, FragmentDeps::class.java)
                if (provided != null && provided !is FragmentDeps) {
                    throw IllegalArgumentException(
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            "${FragmentDeps::class.java.name}, received: ${provided.javaClass.name}"
                    )
                }
                fromSelf = provided as? FragmentDeps
            }
            deps = fromSelf
                ?: throw IllegalStateException("${FragmentDeps::class.java} can not be provided from the parent")
        }
        MainComponentImpl(deps)
    }

    /**
     * The store comes from the resolved deps, so reading viewModel forces lazyDeps to resolve
     * first.
     */
    val viewModelLazy = StoreLazy(this, StateMachine::class.java.name, Lifecycle.State.CREATED) {
        lazyDeps.value.mainStore()
    }

    /**
     * Registered during construction, since AndroidX requires registerForActivityResult before the
     * fragment is created.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), NamedReceiver(this, 2)::onResult)

    val viewModel: StateMachine by viewModelLazy

    /**
     * Reads the component on each access, so it shares the instance held by lazyDeps.
     */
    val navigator: CategoryEventSource
        get() = lazyDeps.value.categoryEventSource()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Masks uiMode down to its night bits; UI_MODE_NIGHT_UNDEFINED also counts as not light.
        val uiMode =
            requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        windowInsetsController.applyLightAppearance(uiMode == Configuration.UI_MODE_NIGHT_NO)

        val binding = MainFragmentBinding.bind(view)

        // Arguments are positional and must match the MainScreenCallbacks constructor order; the
        // two empty lambdas drop those events.
        val screenCallbacks = MainScreenCallbacks(
            { viewModel.accept(HomeIntent.BalanceToggleClick) },
            { viewModel.accept(HomeIntent.CardsClick) },
            { viewModel.accept(HomeIntent.OrderCardClick) },
            PositionHandler(
                1,
                this,
                MainFragment::class.java,
                "sendQuickActionsClickIntent",
                "sendQuickActionsClickIntent(Luz/gallenex/uikit/recyclerkit/quickaction/item/QuickActionListItem;)V",
                0
            ),
            { viewModel.accept(HomeIntent.CashbackBlockClick) },
            { viewModel.accept(HomeIntent.InstallmentBlockClick) },
            { viewModel.accept(HomeIntent.ActiveProductsHeaderButtonClick) },
            { viewModel.accept(HomeIntent.ActiveProductItemIntent(it)) },
            { viewModel.accept(HomeIntent.MyHomeHeaderButtonClick) },
            {
                // The entry point is recorded before the intent is sent.
                Analytics.trackEntryPoint(EntryPoint.MAIN_WIDGET)
                viewModel.accept(HomeIntent.IncomingTransferBlockClick(it.homeId))
            },
            { viewModel.accept(HomeIntent.MyHomeCreateButtonClick) },
            { viewModel.accept(HomeIntent.TotalBalanceClick) },
            { },
            { },
            { viewModel.accept(HomeIntent.ClearBanners) },
            binding.rvMain
        )

        // Each renderer added here receives the state passed to baseAdapter.render from the ticker
        // flow below.
        val baseAdapter = FactoryAdapter()
        baseAdapter.renderers.add(RightButtonIconBinder(binding.pageHeader))
        baseAdapter.renderers.add(PageHeaderIconBinder(binding.pageHeader))
        baseAdapter.renderers.add(ItemListUpdater(screenCallbacks))
        baseAdapter.renderers.add(ModelObserver2(this))

        // Pads for both status and navigation bars so content is not drawn under them.
        binding.root.applyInsetter {
            type(navigationBars = true) { padding() }
            type(statusBars = true) { padding() }
        }

        // Ignores clicks that come within 500 ms of the last accepted one.
        binding.fabAnorcheck.setOnClickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val sinceLastClick = elapsedRealtime - ClickDebounce.lastClickTime
            // The timestamp lives on ClickDebounce, not this fragment, so it is shared with other
            // users of that object. Example: last 10000, now 10400 gives 400 and is ignored; now
            // 10501 gives 501 and is accepted; exactly 500 is ignored. A negative gap is also
            // accepted.
            if (0L > sinceLastClick || sinceLastClick >= 501L) {
                ClickDebounce.lastClickTime = elapsedRealtime
                viewModel.accept(HomeIntent.AnorCheckFABClick)
            }
        }

        with(binding.pageHeader) {
            this.setLeftButtonClickListener {
                viewModel.accept(HomeIntent.ProfileButtonClick)
            }

            this.setRightButtonClickListener {
                viewModel.accept(HomeIntent.NotificationsButtonClick)
            }

            this.setOnSearchClickListener {
                viewModel.accept(HomeIntent.SearchClick)
            }
        }

        // Binding to viewLifecycleOwner ties collection to the view's lifecycle, not the
        // fragment's.
        viewModel.asTickerFlow().bindTo(viewLifecycleOwner, baseAdapter::render)
        viewModel.asFlow().bindTo(
            viewLifecycleOwner,
            MainLabelHandler(
                2,
                this,
                MainFragment::class.java,
                "onLabel",
                "onLabel(Luz/gallenex/feature/main/store/Label;)V",
                4
            )
        )

        // Reads state once per view creation, so the popup intent is sent again whenever the view
        // is recreated and the match still holds; a null notification sends nothing.
        val p2PNewNotification = viewModel.state.p2PNewNotification
        if (p2PNewNotification?.popupName == "P2P-FOR-NEW") {
            viewModel.accept(HomeIntent.OpenP2PForNew)
        }
    }
}
