/*
 * Hosts the transfer flow: a Compose header with tabs sits above the fragment's own layout, and
 * the store behind it answers commands with labels that drive navigation between child screens.
 * Factory.create stores a TransferSender argument holding the sender and the isSelected flag, and
 * that argument is read back lazily. A flow component built from parent deps supplies the store,
 * router and navigator holder, and child fragments resolve three dependency types from it. When
 * isSelected is true, the navigator is attached once in onCreate; otherwise it is attached in
 * onResume and removed in onPause.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.feature.transactions.main.flow.analytics.TransactionFlowEntryPoint
import uz.gallenex.feature.transactions.main.flow.args.TransferSender
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.anormobile.retail.R
import uz.myid.android.sdk.InternationalTransactionsFragment as TransactionsHistoryFragment
import uz.myid.android.sdk.getStrictParcelable as requireParcelable

class TransactionsMainFlowFragment :
    BaseFragment(R.layout.transactions_main_flow_fragment),
    DepsProvider {
    /**
     * Valid only after arguments are set, which Factory.create does before the fragment is used.
     */
    private val transferSender by lazy { requireArguments().requireParcelable<TransferSender>() }

    /**
     * Built once from TransactionMainFlowDeps found through findDeps. It takes the activity's
     * fragment manager rather than the child one, together with the sender read from the
     * arguments.
     */
    private val viewModel: TransactionMainFlowComponent by bindDeps {
        val deps = findDeps<TransactionMainFlowDeps>()
        TransactionMainComponentImpl(
            parentComponent = deps,
            fragmentManager = requireActivity().supportFragmentManager,
            transferSender = transferSender,
            screenProvider = TransactionMainModule(deps.primaryDependency(), deps.secondaryDependency()),
        )
    }

    /**
     * The component's product status store, obtained lazily and tied to the CREATED lifecycle
     * state.
     */
    private val presenter by storeLazy(Lifecycle.State.CREATED) {
        viewModel.productStatusStore
    }

    // Child fragments resolve these deps from this flow's component.
    override val depsMap: Map<Class<out DependencyHolder>, DependencyHolder> by lazyDepsMap {
        it[CommonChildDeps::class.java] = viewModel
        it[MainFlowChildDeps::class.java] = viewModel
        it[TransferChildDeps::class.java] = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Labels are bound before any navigator is set, so handleLabel receives every navigation
        // label the store emits while this fragment is bound.
        presenter.labels.bindTo(this) { handleLabel(it) }
        // In the selected case the navigator is set only here, and onResume and onPause skip it.
        // In every other case, attachment follows resume and pause.
        if (transferSender.isSelected) {
            (viewModel.navigationController as NavigatorHolder).setNavigator(
                AppNavigator(requireActivity(), R.id.root_view_group, childFragmentManager),
            )
        }
    }

    /**
     * BackTo runs the activity's back dispatch. IndexedAction 0 opens the main transactions screen
     * with the component's argument, and 1 opens the history screen. Any other index, or any other
     * label, does nothing.
     */
    private fun handleLabel(label: NavigationAction2) {
        if (label == NavigationAction2.BackTo) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        } else if (label is NavigationAction2.IndexedAction) {
            when (label.index) {
                0 -> {
                    val flowRouter = viewModel.flowRouter
                    val argument = viewModel.argument
                    flowRouter.router.navigateTo(
                        FragmentScreen.create { TransactionsMainFragment.newInstance(argument) },
                    )
                }

                1 -> {
                    val flowRouter = viewModel.flowRouter
                    flowRouter.router.navigateTo(
                        FragmentScreen.create { TransactionsHistoryFragment() },
                    )
                }
            }
        }
    }

    @Composable
    fun Content(
        modifier: Modifier = Modifier,
    ) {
        // Store states are collected into Compose state, so the header and tabs recompose whenever
        // the tab list or selectedTab changes.
        val buttonsState by presenter.states.wrapIntoState()
        // Inside this block, this@with is the store's accept function, so the header and tab
        // callbacks send NavigationCommand values straight into the store.
        with(presenter::accept) {
            Column(
                modifier = modifier.padding(horizontal = 16.dp),
            ) {
                Spacer(modifier = Modifier.height(36.dp))
                // A selected flow shows a plain header with no back action; otherwise the header's
                // start icon sends BackTo to the store.
                if (transferSender.isSelected) {
                    HeadingHeader(
                        TextSource.Resource(R.string.transactions_main_flow_transfer_title),
                        Modifier,
                        null,
                    )
                } else {
                    NavigationHeadingHeader(
                        TextSource.Resource(R.string.transactions_main_flow_transfer_title),
                        onStartIconClicked = {
                            this@with.invoke(NavigationCommand.BackTo)
                        },
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                // A tap sends BackToIndex with the tapped position; any screen change comes back
                // later as a label, not from this callback.
                DefaultTabs(
                    items = buttonsState.tabSwitchList,
                    selectedItemIndex = buttonsState.selectedTab,
                    onClick = {
                        this@with.invoke(NavigationCommand.BackToIndex(it))
                    },
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The Compose part renders Content of this fragment, so it shares the same presenter
            // and transferSender.
            val composeView = ComposeView(requireContext()).apply { setContent { this@TransactionsMainFlowFragment.Content() } }
            // The superclass view, built from the layout passed to BaseFragment, goes under the
            // Compose header.
            val contentView = super.onCreateView(inflater, container, savedInstanceState)
            // The order of addView sets the vertical order, with the header first and the content
            // second.
            addView(composeView)
            addView(contentView)
        }

    override fun onResume() {
        super.onResume()
        // Only the non-selected case ties the navigator to resume, matching its removal in
        // onPause.
        if (!transferSender.isSelected) {
            with(viewModel) {
                (navigationController as NavigatorHolder).setNavigator(
                    AppNavigator(requireActivity(), R.id.root_view_group, childFragmentManager),
                )
            }
        }
    }

    override fun onPause() {
        // With the navigator removed, Cicerone holds router commands until onResume sets a
        // navigator again. This runs before super.onPause so that the removal happens first.
        if (!transferSender.isSelected) {
            (viewModel.navigationController as NavigatorHolder).removeNavigator()
        }
        super.onPause()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Forces the root to fill its parent's height instead of the height the container
        // assigned.
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    companion object Factory {
        /**
         * A card param or a wallet param fills that field of TransferSender. Null or any other
         * Payable yields a sender with only the entry point and the flag. For example,
         * create(entryPoint, null, true) stores TransferSender(entryPoint = entryPoint, isSelected
         * = true).
         */
        fun create(
            entryPoint: TransactionFlowEntryPoint,
            params: Payable? = null,
            isSelected: Boolean = false,
        ) = TransactionsMainFlowFragment().apply {
            val transferSender =
                when (params) {
                    is AbstractCard ->
                        TransferSender(
                            card = params,
                            entryPoint = entryPoint,
                            isSelected = isSelected,
                        )

                    is AbstractWallet ->
                        TransferSender(
                            wallet = params,
                            entryPoint = entryPoint,
                            isSelected = isSelected,
                        )

                    else -> TransferSender(entryPoint = entryPoint, isSelected = isSelected)
                }
            // Stored as the fragment's arguments; the lazy transferSender reads it back on first
            // access.
            setParcelableArgument(transferSender)
        }
    }
}
