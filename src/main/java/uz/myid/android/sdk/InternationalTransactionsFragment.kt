/*
 * Renders a Compose screen listing merchants for international transfers, plus a bottom sheet per
 * provider whose visibility is driven by store state. The screen's dependencies are resolved
 * lazily and wrapped in NavigableScreenImpl, which supplies both the navigator and the UiStore
 * that the lifecycle-bound store holder creates on first use. Content reads the store's state and
 * sends every user action back as a ViewEvent through accept. onResume sends an event on each
 * resume, and onViewCreated starts a coroutine that collects the store's one-off events for the
 * view's lifetime.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.international.transactions.ui.UptOptions
import uz.myid.android.sdk.DepsProvider as DepsContainer
import uz.myid.android.sdk.StoreLazyDelegate as LifecycleStoreHolder
import uz.myid.android.sdk.ViewEventSignal as ViewEvent
import uz.myid.android.sdk.parentDeps as depsHolders
import uz.myid.android.sdk.resolveDeps as lookupDeps

internal class InternationalTransactionsFragment : BaseFragment2() {

    // Takes the deps from the first parent holder able to supply them, else from the fragment itself.
    private val viewModelHolder = DepsLazy<NavigableScreen>(this, NavigableScreen::class.java.name) {
        // firstNotNullOfOrNull stops at the first holder yielding non-null deps; holders that are
        // neither NavigableScreenDeps nor DepsContainer map to null and are skipped.
        val deps = depsHolders(this@InternationalTransactionsFragment).firstNotNullOfOrNull { holder ->
            when (holder) {
                is NavigableScreenDeps -> holder
                is DepsContainer -> {
                    val provided = lookupDeps(holder, this, NavigableScreenDeps::class.java)
                    if (provided != null) {
                        // A container returning deps of another type throws
                        // IllegalArgumentException here rather than letting the search move on to
                        // the next holder.
                        require(provided is NavigableScreenDeps) {
                            "Another deps instance is associated instead of requested.\nRequested: ${NavigableScreenDeps::class.java.name}, received: ${provided.javaClass.name}"
                        }
                    }
                    // By this point provided is either null or the requested type, so the cast
                    // yields null only when the container has nothing, and the search continues.
                    provided as? NavigableScreenDeps
                }
                else -> null
            }
        } ?: run {
            // If the fragment does not implement Deps, self is null and the when below falls to
            // the else branch.
            val self = this@InternationalTransactionsFragment as? Deps
            val ownDeps = when (self) {
                is NavigableScreenDeps -> self
                is DepsContainer -> {
                    val provided = lookupDeps(self, this, NavigableScreenDeps::class.java)
                    if (provided != null) {
                        require(provided is NavigableScreenDeps) {
                            "Another deps instance is associated instead of requested.\nRequested: ${NavigableScreenDeps::class.java.name}, received: ${provided.javaClass.name}"
                        }
                    }
                    provided as? NavigableScreenDeps
                }
                else -> null
            }
            // With neither parents nor the fragment supplying deps, the first read of
            // viewModelHolder.value throws, so any caller of navigator() or the store fails the
            // same way.
            ownDeps ?: throw IllegalStateException("${NavigableScreenDeps::class.java} can not be provided from the parent")
        }
        // Created once by the lazy delegate; navigator() and the UiStore both come from this
        // single instance.
        NavigableScreenImpl(deps)
    }

    private val stateHolder = LifecycleStoreHolder(this, UiStore::class.java.name, Lifecycle.State.CREATED) {
        viewModelHolder.value.uiStore()
    }

    fun navigator(): ScreenNavigator = viewModelHolder.value.navigator()

    @Composable
    override fun Content() {
        // Reading through a delegated State property makes Content recompose whenever the observed
        // store state changes.
        val state by collectAsUiState(observeState(stateHolder.get()))
        // A bound reference to the store's accept; every callback below routes its ViewEvent
        // through it.
        val accept = stateHolder.get()::accept

        Column(
            modifier = Modifier
                .padding(16.dp, 12.dp, 16.dp, 0.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {

            // weight(1f) gives the list only the height left over, so the progress indicator
            // beneath it stays visible instead of being pushed off screen.
            LazyColumn(
                modifier = Modifier.weight(1f),
            ) {
                items(state.merchants) { item ->
                    MerchantCard(item, accept)
                }
            }

            // Drawn below the list rather than replacing it, so merchants already loaded stay
            // visible during loading.
            if (state.isLoading) {
                StatusUiState(status = UiStatus.ProgressState(), modifier = Modifier.padding(vertical = 16.dp))
            }
        }

        // AsiaPay
        state.asiaPaySheet?.let {
            // Each sheet exists only while its state field is non-null; its close callback sends
            // an event instead of hiding anything locally, so visibility depends only on store
            // state.
            AsiaPayBottomSheet(
                item = it,
                onClose = { accept(ViewEvent.CloseAsiaPayBottomSheet) },
                onClickSend = { accept(ViewEvent.OpenAsiaPaySending) },
                onClickReceive = { accept(ViewEvent.OpenAsiaPayReceiving) },
                onClickHistory = { accept(ViewEvent.OpenAsiaPayHistoryScreen) },
            )
        }

        // AstraSend
        state.astraSendSheet?.let {
            AstraSendBottomSheet(
                item = it,
                onClose = { accept(ViewEvent.CloseAstraSendBottomSheet) },
                onClickSend = { accept(ViewEvent.OpenAstraSendSending) },
                onClickReceive = { accept(ViewEvent.OpenAstraSendReceiving) },
                onClickHistory = { accept(ViewEvent.OpenAstraSendHistoryScreen) },
            )
        }

        // Hermes
        state.hermesSheet?.let {
            HermesBottomSheet(
                item = it,
                onClose = { accept(ViewEvent.CloseHermesBottomSheet) },
                onClickSend = { accept(ViewEvent.OpenHermesSending) },
                onClickReceive = { },
                onClickHistory = { accept(ViewEvent.OpenHermesHistory) },
            )
        }

        // UPT
        state.uptSheet?.let {
            UptOptions(
                item = it,
                onClose = { accept(ViewEvent.OpenUptHistory) },
                onClickSend = { accept(ViewEvent.OpenUptSending) },
                onClickHistory = { accept(ViewEvent.OpenUptReceiving) },
                onClickInfo = { accept(ViewEvent.CloseUptBottomSheet) },
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, including a return from screens that the sheets' actions opened.
        stateHolder.get().accept(ViewEvent.ViewEvent)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            view,
            savedInstanceState,
        )

        val events = observeEvents(stateHolder.get())
        val lifecycleOwner = viewLifecycleOwner
        // Launched in the view lifecycle scope, so the collector is cancelled with the view, and a
        // new one starts each time the view is recreated.
        lifecycleOwner.lifecycleScope.launch(
            block = EventCollectorJob(events, lifecycleOwner, Lifecycle.State.CREATED, this),
        )
    }
}
