/*
 * Hosts the Asia Pay history screen: a lazily built component supplies the store, Compose renders
 * the store's state and sends user actions back to it, and one-off effects are collected on the
 * view lifecycle. The store holder reads the component, so the component must resolve first. Each
 * resume posts a Resume action, and view creation starts effect collection tied to
 * viewLifecycleOwner.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.anormobile.retail.R

/**
 * Host for the Asia Pay history feature.
 *
 * Builds the feature component from the deps provided by its parents, binds the
 * store, and renders the toolbar, tabs, history content, cheque sheet and
 * loading indicator in [Content].
 */
class AsiaPayHistoryFragment : BaseFragment2() {

    /**
     * Builds the component on first access. Deps are looked up in the holders returned by
     * parentDeps, then in the fragment itself, and an IllegalStateException is thrown if neither
     * yields them.
     */
    val viewModelHolder = DepsLazy<AsiaPayHistoryComponent>(this, AsiaPayHistoryComponent::class.java.name) {
        val scope = this

        // Accepts the holder itself or asks a container for the requested deps type.
        fun fromHolder(holder: Deps): AsiaPayHistoryDeps? = when (holder) {
            is AsiaPayHistoryDeps -> holder
            is DepsContainer -> {
                // A container may return any deps object. A non-null result of another type fails
                // the require below with both class names. A null result falls through to the next
                // holder.
                val found = resolveDeps(holder, scope, AsiaPayHistoryDeps::class.java)
                if (found != null) {
                    require(found is AsiaPayHistoryDeps) {
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            "${AsiaPayHistoryDeps::class.java.name}, received: ${found.javaClass.name}"
                    }
                }
                found as? AsiaPayHistoryDeps
            }
            else -> null
        }

        // firstNotNullOfOrNull stops at the first holder that yields deps, so earlier parents in
        // the list win over later ones and over the fragment itself.
        val deps = parentDeps(this@AsiaPayHistoryFragment).firstNotNullOfOrNull { fromHolder(it) }
            ?: (this@AsiaPayHistoryFragment as? Deps)?.let { fromHolder(it) }
            ?: throw IllegalStateException("${AsiaPayHistoryDeps::class.java} can not be provided from the parent")
        AsiaPayHistoryComponentImpl(deps)
    }

    /**
     * The store comes from the component's store() and is held with Lifecycle.State.CREATED. Every
     * storeHolder.get() below depends on viewModelHolder resolving without throwing.
     */
    val storeHolder = StoreLazyDelegate<AsiaPayHistoryStore>(
        this,
        AsiaPayHistoryStore::class.java.name,
        Lifecycle.State.CREATED,
    ) {
        viewModelHolder.value.store()
    }

    // -------------------------------------------------------------------------
    // UI
    // -------------------------------------------------------------------------

    @Composable
    override fun Content() {
        val state by storeHolder.get().stateFlow().collectState()
        // Bound reference to accept, so every UI callback sends an AsiaPayHistoryAction to the
        // same store.
        val onAction = storeHolder.get()::accept

        // One-time side effect: share the image once its URI is available
        LaunchedEffect(state.shareUri) {
            // Keyed on shareUri, so the effect restarts only when the URI changes. A null URI
            // launches nothing.
            shareImageEffect(state, this@AsiaPayHistoryFragment)
        }

        Box {
            Column(
                modifier = Modifier.padding(start = 16.dp, top = 36.dp, end = 16.dp, bottom = 12.dp),
            ) {
                Header(
                    type = PageHeaderType.HeadingHeader(R.string.asia_pay_monitoring_title),
                    onNavigationClick = { onAction(AsiaPayHistoryAction.Back) },
                )

                HistoryTabs(
                    tabTitles = state.tabs,
                    selectedTabIndex = state.selectedTab,
                    onTabSelected = { index ->
                        onAction(AsiaPayHistoryAction.TabSelected(index))
                    },
                    modifier = Modifier.padding(top = 16.dp),
                )

                Spacer(modifier = Modifier.height(12.dp))

                // weight(1f) gives the content the height left in the Column after the header,
                // tabs and spacer.
                AsiaPayHistoryContent(
                    state = state,
                    onAction = onAction,
                    modifier = Modifier.weight(1f),
                )
            }

            // ── Cheque bottom sheet ──────────────────────────────────────────
            val bottomSheetModel = state.cheque
            // The sheet is shown only while state.cheque is non-null. Its type is captured into
            // ChequeTypeClick and BitmapShared.
            if (bottomSheetModel != null) {
                ChequeBottomSheet(
                    onDismissClick = {
                        onAction(AsiaPayHistoryAction.ChequeDismiss)
                    },
                    isShowValue = true,
                    model = bottomSheetModel,
                    onTypeClick = {
                        onAction(
                            AsiaPayHistoryAction.ChequeTypeClick(bottomSheetModel.type)
                        )
                    },
                    translateState = NoOpClick,
                    onCallbackClick = NoOpCallback,
                    onBitmapShared = { bitmap ->
                        onAction(
                            AsiaPayHistoryAction.BitmapShared(bitmap, bottomSheetModel.type)
                        )
                    },
                )
            }

            // ── Loading indicator ────────────────────────────────────────────
            if (state.isLoading) {
                // Declared last in the Box, so the spinner is drawn centred above the column while
                // isLoading is true.
                ProgressSpinner(
                    modifier = Modifier.align(Alignment.Center),
                    color = AppTheme.extraColors.blueDefault,
                    strokeWidth = 2.dp,
                )
            }
        }
    }

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume on every resume, not only the first.
        storeHolder.get().accept(AsiaPayHistoryAction.Resume)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val uiEffectFlow = storeHolder.get().effects()
        val lifecycleOwner = viewLifecycleOwner

        // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed. CREATED
        // is passed as the minimum state for collecting.
        lifecycleOwner.lifecycleScope.launch {
            viewLifecycleCollector(
                uiEffectFlow,
                lifecycleOwner,
                Lifecycle.State.CREATED,
                this@AsiaPayHistoryFragment,
            )
        }
    }
}
