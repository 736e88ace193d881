/*
 * Builds a Compose screen with a search bar and a category list, followed by a placeholder or a
 * paged list of category items chosen by the store's status. Arguments come from the fragment
 * bundle. A dependency set is found among parent candidates or on the fragment itself, and the
 * arguments and dependencies are combined into a component that creates the view model. The view
 * model's state flow drives Content, user actions return through its accept method, and its event
 * flow is collected on the view lifecycle from onViewCreated.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.payments.category.args.PaymentsCategoryArgs
import uz.anormobile.retail.R

internal open class PaymentsCategoryFragment : BaseFragment2() {
    /**
     * Parsed lazily on first read. requireArguments throws if no bundle is attached, and
     * requireNotNull throws if the bundle has no parcel under the key equal to the args class
     * name.
     */
    val args by lazy<PaymentsCategoryArgs> {
        val bundle = requireArguments()
        requireNotNull(
            getParcelableCompat(bundle, PaymentsCategoryArgs::class.java.name, PaymentsCategoryArgs::class.java),
        )
    }

    private val depsHolder =
        DepsLazy(this, PaymentsCategoryComponent::class.java.name) {
            // Deps are looked up in the parent hierarchy first, then on the fragment itself.
            var deps: PaymentsCategoryDeps? = null
            // Candidates are tried in order and the loop stops at the first one that yields
            // PaymentsCategoryDeps. A candidate of any other kind yields null, so the search moves
            // on to the next candidate.
            for (candidate in parentDeps(this@PaymentsCategoryFragment)) {
                deps = when (candidate) {
                    is PaymentsCategoryDeps -> candidate
                    is DepsProvider -> {
                        val provided = findDeps(candidate, this, PaymentsCategoryDeps::class.java)
                        // A provider that returns a different deps type is treated as a
                        // configuration error and throws. A null result lets the loop continue.
                        if (provided != null && provided !is PaymentsCategoryDeps) {
                            throw IllegalArgumentException(
                                "Another deps instance is associated instead of requested.\nRequested: " +
                                    PaymentsCategoryDeps::class.java.name + ", received: " + provided.javaClass.name,
                            )
                        }
                        provided as? PaymentsCategoryDeps
                    }
                    else -> null
                }
                if (deps != null) break
            }
            if (deps == null) {
                // Runs only when no parent candidate produced deps, and applies the same type
                // checks to the fragment itself.
                val self = this@PaymentsCategoryFragment as? Deps
                var ownDeps: PaymentsCategoryDeps? = null
                if (self != null) {
                    if (self is PaymentsCategoryDeps) {
                        ownDeps = self
                    } else if (self is DepsProvider) {
                        val provided = findDeps(self, this, PaymentsCategoryDeps::class.java)
                        if (provided != null && provided !is PaymentsCategoryDeps) {
                            throw IllegalArgumentException(
                                "Another deps instance is associated instead of requested.\nRequested: " +
                                    PaymentsCategoryDeps::class.java.name + ", received: " + provided.javaClass.name,
                            )
                        }
                        ownDeps = provided as? PaymentsCategoryDeps
                    }
                }
                // When neither the parents nor the fragment can supply deps, component creation
                // fails with IllegalStateException.
                deps = ownDeps
                    ?: throw IllegalStateException("${PaymentsCategoryDeps::class.java} can not be provided from the parent")
            }
            // Reading args here forces the lazy bundle parse, so a missing argument surfaces when
            // the component is first built.
            PaymentsCategoryComponentImpl(deps, args, PaymentsCategoryModule())
        }

    /**
     * The factory reads depsHolder.value, so the component and its dependency lookup are built
     * only when the store is first requested.
     */
    private val viewModelHolder =
        StoreLazyDelegate(
            this,
            PaymentsCategoryStore::class.java.name,
            Lifecycle.State.CREATED,
        ) { depsHolder.value.createPaymentsCategoryViewModel() }

    @Composable
    override fun Content() {
        // Both the state and the action callback come from the same store instance, and accept is
        // passed as a bound reference.
        val state = viewModelHolder.get().stateFlow().collectState()
        val onAction = viewModelHolder.get()::accept

        // Back press cancels through defaultMutableStateFlowCancel before sending ExitScreen, the
        // same order onDestroy uses.
        BackHandler {
            defaultMutableStateFlowCancel()
            onAction(RecipientsEvent.ExitScreen)
        }

        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp)
                .pointerInput(Unit) {},
        ) {
            SearchInput(
                state = state,
                onAction = onAction,
            )
            CategoryList(
                state = state,
                onAction = onAction,
            )
            Spacer(Modifier.height(12.dp))

            // Empty shows a message with a search icon and no further text or action. NoConnection
            // and Error both retry by sending OnReloadClick. Loaded shows the list, and any other
            // status draws nothing below the category list.
            when (state.value.status) {
                PaymentsCategoryState.Status.Empty -> {
                    Placeholder(
                        PlaceholderModel.Message(
                            R.string.payments_categories_empty_title,
                            null,
                            null,
                            DrawableIcon(R.drawable.search),
                        ),
                    )
                }

                PaymentsCategoryState.Status.NoConnection -> {
                    Placeholder(
                        PlaceholderModel.NoConnection,
                        onRetry = { onAction(RecipientsEvent.OnReloadClick) },
                    )
                }

                PaymentsCategoryState.Status.Error -> {
                    Placeholder(
                        PlaceholderModel.Error(),
                        onRetry = { onAction(RecipientsEvent.OnReloadClick) },
                    )
                }

                PaymentsCategoryState.Status.Loaded -> {
                    // Items that are not CategoryItemModel render nothing. Reaching the end of the
                    // list sends LoadMoreRecipients so the store can append the next page.
                    PagedList(
                        state.value.items.toImmutableList(),
                        { _, model ->
                            if (model is CategoryItemModel) {
                                CategoryItem(
                                    model,
                                    Modifier.padding(bottom = 1.dp),
                                    themeColors().itemBackground,
                                    CategoryClickAction(onAction, model),
                                )
                            }
                        },
                        Modifier.listInsetsPadding().padding(top = 12.dp),
                        onLoadMore = { onAction(RecipientsEvent.LoadMoreRecipients) },
                    )
                }

                else -> Unit
            }
        }
    }

    @Composable
    private fun CategoryList(
        state: State<PaymentsCategoryState>,
        modifier: Modifier = Modifier,
        onAction: (RecipientsEvent) -> Unit,
    ) {
        // The content object is remembered against the state and onAction references, so it is
        // rebuilt only when either reference changes.
        ItemList(
            modifier,
            content = remember(state, onAction) {
                CategoryListContent(state, onAction)
            },
        )
    }

    @Composable
    private fun SearchInput(
        state: State<PaymentsCategoryState>,
        onAction: (RecipientsEvent) -> Unit,
    ) {
        // A null query is treated as empty, which also hides the clear button.
        val query = state.value.query ?: ""

        // Each new query value produces a fresh callback, while onClear and onBack are created
        // once for the lifetime of this composable.
        val onQueryChange = remember(query) {
            { newValue: String -> onAction(RecipientsEvent.SearchQueryEvent(newValue)) }
        }
        val onClear = remember {
            { onAction(RecipientsEvent.OnSearchClearClick) }
        }
        val onBack = remember {
            { onAction(RecipientsEvent.ExitScreen) }
        }
        // The title, trailing button and input model are all keyed on query, so a new query value
        // rebuilds all three together.
        val title = remember(query) {
            state.value.category?.name ?: ""
        }
        val trailing = remember(query) {
            // For example, query "ab" gives a clear button that sends OnSearchClearClick, and
            // query "" gives no trailing content.
            if (query.isNotEmpty()) {
                TrailingContent.Button(onClear, DrawableIcon(R.drawable.clear), true)
            } else {
                null
            }
        }
        val input = remember(query) {
            SearchTopBarModel.Search(query, onQueryChange, title, trailing)
        }

        SearchTopBar(
            input,
            Modifier.fillMaxWidth(1f).padding(vertical = 12.dp),
            onBack,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val events = viewModelHolder.get().eventFlow()
        val viewLifecycleOwner = viewLifecycleOwner
        // The collector is launched in the view lifecycle scope, so collection stops when the view
        // is destroyed and restarts with each new view.
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleStateCollector(events, viewLifecycleOwner, Lifecycle.State.CREATED, this),
        )
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, including returns to this screen from elsewhere, not only on first
        // display.
        viewModelHolder.get().accept(RecipientsEvent.TrackViewEvent)
    }

    override fun onDestroy() {
        // Cancellation runs before the superclass teardown.
        defaultMutableStateFlowCancel()

        super.onDestroy()
    }
}
