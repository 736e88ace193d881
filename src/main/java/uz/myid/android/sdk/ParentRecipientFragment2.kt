/*
 * Shows a parent recipient and a searchable list of its merchants, and turns user input and view
 * model events into actions and navigation. The lazy component reads ParentRecipientArgs from the
 * fragment arguments and finds ParentRecipientDeps in the parents or the fragment itself. The view
 * model holder builds the view model from that component, so arguments must be set before the view
 * model is first read. Content collects the view model state and sends each user callback to
 * accept as a RecipientListAction. onViewCreated collects the view model's events into
 * StateEffect, which does the navigation.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.gallenex.feature.parent.recipient.args.ParentRecipientArgs
import uz.gallenex.feature.parent.recipient.data.model.item.MerchantListWrapper
import uz.anormobile.retail.R
import androidx.core.os.BundleCompat.getParcelable as readParcelable
import uz.myid.android.sdk.BaseComponent as ComponentDeps
import uz.myid.android.sdk.RecipientListAction as ParentRecipientAction
import uz.myid.android.sdk.StoreLazyDelegate as ViewModelHolder
import uz.myid.android.sdk.UiState2 as DataState
import uz.myid.android.sdk.findDeps as provideDeps

open class ParentRecipientFragment2 : BaseFragment2() {

    /**
     * Built lazily on first access, held under the component class name, and used only through
     * createViewModel in the view model holder.
     */
    private val component by
        DepsComponentHolder<ParentRecipientComponent>(this, ParentRecipientComponent::class.java.name) {
            val fragment: Fragment = this@ParentRecipientFragment2
            val bundle = fragment.requireArguments()
            // Throws IllegalArgumentException when the arguments hold no ParentRecipientArgs under
            // the class name key.
            val args =
                requireNotNull(
                    readParcelable(bundle, ParentRecipientArgs::class.java.name, ParentRecipientArgs::class.java),
                )

            // Deps are looked up in the parents first, then in the fragment itself
            var deps: ParentRecipientDeps? = null
            // The first candidate that yields deps wins and the loop stops; a candidate that is
            // neither type gives null, and the search moves to the next one.
            for (candidate in parentDeps(fragment)) {
                deps =
                    when (candidate) {
                        is ParentRecipientDeps -> candidate
                        is DepsProvider -> {
                            // A null result lets the search go on, but a result of any other type
                            // fails the require with IllegalArgumentException instead of being
                            // skipped.
                            val provided = provideDeps(candidate, this, ParentRecipientDeps::class.java)
                            if (provided != null) {
                                require(provided is ParentRecipientDeps) {
                                    "Another deps instance is associated instead of requested.\nRequested: " +
                                        ParentRecipientDeps::class.java.name + ", received: " + provided.javaClass.name
                                }
                            }
                            // After the require, this is null only when provided was null.
                            provided as? ParentRecipientDeps
                        }
                        else -> null
                    }
                if (deps != null) break
            }

            // The fragment's own deps are used only when no parent supplied them, and under the
            // same type rule.
            if (deps == null) {
                when (val own = fragment as? ComponentDeps) {
                    is ParentRecipientDeps -> deps = own
                    is DepsProvider -> {
                        val provided = provideDeps(own, this, ParentRecipientDeps::class.java)
                        if (provided != null) {
                            require(provided is ParentRecipientDeps) {
                                "Another deps instance is associated instead of requested.\nRequested: " +
                                    ParentRecipientDeps::class.java.name + ", received: " + provided.javaClass.name
                            }
                        }
                        deps = provided as? ParentRecipientDeps
                    }
                    else -> Unit
                }
                // Neither the parents nor the fragment supplied deps, so building the component
                // stops here.
                if (deps == null) {
                    throw IllegalStateException(
                        ParentRecipientDeps::class.java.name + " can not be provided from the parent",
                    )
                }
            }

            ParentRecipientComponentImpl(deps, args, StoreFactory)
        }

    @Composable
    final override fun Content() {

        // The first read creates the view model through component.createViewModel.
        val viewModel = viewModelHolder.value

        val state by viewModel.state.collectAsState()

        val onAction = viewModel::accept

        // remember has no keys, so each callback is built once and keeps the onAction captured on
        // the first composition.
        val onBackClick = remember { { onAction(ParentRecipientAction.ExitScreenAction) } }
        val onChildRecipientsRefresh = remember { { onAction(ParentRecipientAction.ReloadChildRecipientsAction) } }
        val onSearchClear = remember { { onAction(ParentRecipientAction.SearchClearClickAction) } }
        val onSearch = remember { { query: String -> onAction(ParentRecipientAction.SearchAction(query)) } }
        val onRefresh = remember { { onAction(ParentRecipientAction.ReloadParentRecipientAction) } }
        val onRecipientSelected = remember { { id: String -> onAction(ParentRecipientAction.SelectRecipientAction(id)) } }

        // Recomputed only when parentInfo changes; a null name gives an empty title.
        val title = remember(state.parentInfo) { state.parentInfo.name.orEmpty() }

        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .pointerInput(Unit) {},
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Header(
                state = HeadingHeader(text = title),
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                onBackClick = onBackClick,
            )

            ParentInfoContent(
                state = state.parentInfo,
                modifier = Modifier.padding(vertical = 12.dp),
                onRefreshClick = onChildRecipientsRefresh,
            )

            // The search field is hidden only while the list is Idle, and stays visible in the
            // Loading, Content, Error and Empty states.
            if (state.merchantList.value !is DataState.Idle) {
                TextInputField(
                    value = state.searchQuery,
                    onValueChange = onSearch,
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    placeholder = R.string.payments_search_branch,
                    leadingIcon = TrailingIconButton(
                        onClick = {},
                        value = IconValue(R.drawable.ic_search_new),
                        enabled = false,
                    ),
                    trailingIcon = if (state.searchQuery.isNotEmpty()) {
                        // The clear button appears only once a query has been typed; for an empty
                        // query there is no trailing icon.
                        TrailingIconButton(
                            onClick = onSearchClear,
                            value = IconValue(R.drawable.clear),
                            enabled = true,
                        )
                    } else {
                        null
                    },
                )
            }

            // Each load state has its own section; Idle draws nothing, matching the hidden search
            // field above.
            when (val merchantList = state.merchantList.value) {

                is DataState.Loading -> {
                    ModelSection(
                        state = StatusUiState.ProgressState(),
                    )
                }

                is DataState.Content -> {
                    // Maps the tapped Merchant to its id, so the view model gets only the id.
                    MerchantList(
                        items = merchantList.data,
                        onClick = remember<(Merchant) -> Unit> { { onRecipientSelected(it.id) } },
                        itemColor = AppTheme.colors.itemBackground,
                    )
                }

                is DataState.Error -> {
                    // The retry button sends ReloadParentRecipientAction, not the child reload
                    // used in ParentInfoContent.
                    ModelSection(
                        state = StatusUiState.ErrorState,
                        onRefresh = onRefresh,
                    )
                }

                is DataState.Empty -> {
                    ModelSection(
                        state =
                            StatusUiState.CustomState(
                                R.string.payments_categories_empty_title,
                                null,
                                null,
                                IconValue(R.drawable.search),
                            ),
                    )
                }

                DataState.Idle -> Unit
            }
        }
    }

    @Composable
    fun MerchantList(
        items: MerchantListWrapper,
        onClick: (Merchant) -> Unit,
        itemColor: Color,
    ) {

        LazyColumn(
            modifier = Modifier.listContainer().padding(top = 12.dp),
        ) {
            // Merchant ids are used as keys, so they must be unique in the list, because
            // LazyColumn rejects duplicate keys; the single constant content type lets every row
            // reuse the same item layout.
            items(
                items = items.items,
                key = { merchant -> merchant.id },
                contentType = { _ -> "merchant_list" },
            ) { item ->
                MerchantItem(
                    item = item,
                    color = itemColor,
                    onClick = onClick,
                )
            }
        }
    }

    /**
     * View model kept while the fragment is at least CREATED
     */
    private val viewModelHolder =
        ViewModelHolder<ParentRecipientViewModel>(
            this,
            ParentRecipientViewModel::class.java.name,
            Lifecycle.State.CREATED,
        ) {
            // Runs when the holder first needs a view model, which forces the lazy component and
            // its argument and deps lookup.
            component.createViewModel()
        }

    final override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the view model here, so it is created by this point even if Content has not been
        // composed yet.
        val transferEvents = viewModelHolder.value.events
        val lifecycleOwner = viewLifecycleOwner

        // The coroutine runs in the view lifecycle scope and ends when the view is destroyed;
        // collectLatest cancels an unfinished handler when a newer event arrives.
        lifecycleOwner.lifecycleScope.launch {
            transferEvents
                .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collectLatest(StateEffect(this@ParentRecipientFragment2))
        }
    }

    companion object {
        internal const val EMPTY_INDEX = 0
    }
}
