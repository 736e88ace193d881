/*
 * Shows a Compose screen for picking a sending country and receipt method, driven by a store
 * obtained through a dependency-resolved component. The component is built from
 * SendingCountryDeps, and the view model holder takes the component's repository as its
 * SendingCountryStore. Content collects the store's state and renders it, and each user action is
 * sent to the store's accept as a SendingCountryIntent. After the view is created, the store's
 * effects flow is collected and each effect becomes a back press or a navigation call on the
 * component.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.anormobile.retail.R

class SendingCountryFragment : BaseFragment3() {

    // Deps are looked up in the parent hierarchy first, then on the fragment itself.
    private val component by ComponentLazy<SendingCountryComponent>(this, SendingCountryComponent::class.java.name) {
        val fragment = this@SendingCountryFragment
        var deps: Deps? = null
        // Candidates are tried in parentDeps order, stopping at the first that yields
        // SendingCountryDeps; a non-matching candidate, or a DepsProvider that returns null, just
        // lets the search continue.
        for (candidate in fragment.parentDeps()) {
            deps = when (candidate) {
                is SendingCountryDeps -> candidate
                is DepsProvider -> {
                    val provided = resolveDeps(candidate, this, SendingCountryDeps::class.java)
                    if (provided != null) {
                        // A provider that returns deps of another type is not skipped: require
                        // throws IllegalArgumentException, so a wrongly bound provider fails fast.
                        require(provided is SendingCountryDeps) {
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                SendingCountryDeps::class.java.name + ", received: " + provided.javaClass.name
                        }
                    }
                    provided as? SendingCountryDeps
                }
                else -> null
            }
            if (deps != null) break
        }
        if (deps == null) {
            // Reached only when no parent candidate matched; the fragment counts only if it is
            // itself a Deps.
            val own = (fragment as Any) as? Deps
            deps = when (own) {
                is SendingCountryDeps -> own
                is DepsProvider -> {
                    val provided = resolveDeps(own, this, SendingCountryDeps::class.java)
                    if (provided != null) {
                        require(provided is SendingCountryDeps) {
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                SendingCountryDeps::class.java.name + ", received: " + provided.javaClass.name
                        }
                    }
                    provided as? SendingCountryDeps
                }
                else -> null
            }
            // No match anywhere means the screen was set up without its deps, so accessing
            // component throws.
            if (deps == null) {
                throw IllegalStateException("${SendingCountryDeps::class.java} can not be provided from the parent")
            }
        }
        // deps is non-null here because either the loop broke on a match or the fallback assigned
        // one.
        SendingCountryComponent(deps as SendingCountryDeps)
    }

    val viewModel = ViewModelHolder<SendingCountryStore>(
        this,
        SendingCountryStore::class.java.name,
        Lifecycle.State.CREATED,
    ) { component.repository }

    /**
     * Registered in a field initializer so registration happens while the fragment is being
     * constructed, as the Activity Result API requires.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback(this, 0),
        )

    @Composable
    override fun Content() {
        // collectAsState recomposes Content on every new state emitted by the store.
        val state by viewModel.resolveStore().stateFlow.collectAsState()

        ScreenContent(state, viewModel.resolveStore()::accept)
    }

    @Composable
    fun ScreenContent(state: SendingState, accept: (SendingCountryIntent) -> Unit) {
        // Joins two string resources with ": ", so resources "A" and "B" give the title "A: B".
        val title = stringResource(R.string.upt_title) + ": " + stringResource(R.string.international_transfer_send_tab)

        Column(
            modifier = Modifier
                .padding(top = 36.dp, bottom = 16.dp)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Header(
                state = HeadingHeader(text = title),
                onBackClick = { accept(SendingCountryIntent.BackAction) },
            )

            // weight(1f) gives the scrollable part all leftover height, keeping
            // SendingCountryButton at the bottom of the column.
            Box(modifier = Modifier.weight(1f)) {
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    AppText(
                        text = TextResource(R.string.upt_step_1),
                        modifier = Modifier.padding(vertical = 8.dp),
                        style = AppTheme.typography.body,
                        color = AppTheme.colors.textSecondary,
                    )

                    // A null country or receipt method shows an empty field instead of failing.
                    CountrySelectField(
                        value = state.country?.name ?: "",
                        enabled = state.countryEnabled,
                        onClick = { accept(SendingCountryIntent.CountryClick) })

                    ReceiptMethodItem(
                        value = state.receiptMethod?.name ?: "",
                        enabled = state.receiptMethodEnabled,
                        onClick = { accept(SendingCountryIntent.ReceiptMethodClick) },
                    )

                    // One field per entry in state.inputs; each edit sends InputChanged carrying
                    // that input and the new text, so the store knows which field changed.
                    for (input in state.inputs) {
                        ReceiptMethodField(
                            input = input,
                            onValueChange = { accept(SendingCountryIntent.InputChanged(input, it)) },
                        )
                    }
                }
                // Drawn after the scrolling column inside the Box, so the scrim covers the fields
                // when visible.
                Scrim(visible = state.scrimVisible)
            }

            SendingCountryButton(state, accept)
        }
        // Placed outside the padded Column, so the sheets are not constrained by its padding or
        // arrangement.
        SendingCountrySheets(state, accept)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val effects = viewModel.resolveStore().effects
        // Captured once so the coroutine scope and the lifecycle passed to flowWithLifecycle
        // belong to the same view lifecycle.
        val viewLifecycleOwner = viewLifecycleOwner

        // With CREATED, effects keep being handled while the view exists, even when stopped; the
        // job is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            effects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { handleEffect(it) }
        }
    }

    /**
     * Each effect type maps to exactly one action; requireActivity throws if the fragment is no
     * longer attached.
     */
    private fun handleEffect(effect: SendingCountryEffect) {
        when (effect) {
            is SendingCountryEffect.Back ->
                requireActivity().onBackPressedDispatcher
                    .onBackPressed()

            is SendingCountryEffect.Dismiss ->
                component.navigation
                    .dismissDialog(requireActivity())

            is SendingCountryEffect.Message ->
                component.navigation.showMessage(effect.text)

            is SendingCountryEffect.Open ->
                component.navigation.openSending(effect.input)

            is SendingCountryEffect.OpenForResult ->
                component.navigation
                    .openForResult(requireActivity())
                    .load(viewLifecycleOwner, ForResultObserver(this))
        }
    }
}
