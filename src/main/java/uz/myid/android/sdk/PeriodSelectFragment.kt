/*
 * Bottom sheet for picking a default installment period, driven by a store-style view model. A DI
 * screen scope builds PeriodViewModel from the fragment arguments and ancestor dependencies, and
 * the store it provides backs viewModel. Content renders the store's state, and period item clicks
 * go back to the store as intents. When the store emits a Select label, the fragment reports the
 * chosen period to the result handler, tells the store to dismiss and closes itself.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import uz.gallenex.feature.installment.select.standard.period.args.SelectDefaultPeriodArgs
import uz.anormobile.retail.R

class PeriodSelectFragment: BaseDiFragment() {

    /**
     * Keyed by PeriodComponent's class name; ancestor deps are combined with the parsed screen
     * arguments.
     */
    private val periodDeps by diScreen(
        key = PeriodComponent::class.java.name,
    ) {
        val args = arguments.getArgumentsOrThrow<SelectDefaultPeriodArgs>()
        val deps: PeriodDeps = collectAncestors()

        PeriodViewModel(deps, args)
    }

    /**
     * Keyed by Dispatcher's class name and built from the store that periodDeps provides, so
     * creating it also builds the DI screen.
     */
    private val viewModel by storeViewModel(
        key = Dispatcher::class.java.name,
        minActiveState = Lifecycle.State.CREATED,
    ) {
        periodDeps.provideStore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Labels are observed from onCreate with this fragment as owner, so each effect the store
        // emits reaches onLabel.
        observeFlow(viewModel.labels, this, ::onLabel)
    }

    private fun onLabel(label: PeriodEffect) {
        when (label) {
            is PeriodEffect.Select -> {
                // The result is delivered before the store is told to dismiss and the fragment
                // closes, so the handler receives the period while the screen still exists.
                periodDeps.resultHandler().onResult(PeriodSelectedEvent(label.period))
                viewModel.accept(PeriodIntent.Dismiss)
                dismiss()
            }
        }
    }

    @Composable
    override fun Content() {
        // Collected as Compose state, so any store update recomposes visibility and the period
        // list.
        val state by viewModel.state.collectAsState()

        PeriodSelectBottomSheet(
            onDismissRequest = ::dismiss,
            isVisible = state.isVisible,
            isFullScreen = false,
            isDragIndicatorVisible = true,
            isRoundedTop = true,
        ) {
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                StyledText(
                    text = R.string.installment_select_default_period_modal_title,
                    style = AnorTheme.settings.title,
                )
                Spacer(Modifier.size(4.dp))
                StyledText(
                    text = R.string.installment_select_default_period_modal_subtitle,
                    style = AnorTheme.settings.body,
                    color = AnorTheme.lifecycle.textSecondary,
                )

                Spacer(Modifier.size(16.dp))
                PeriodSelectTitleBlock(
                    PeriodSelectInformerModel.Factory.create(
                        title = R.string.installment_select_default_period_modal_informer,
                        type = PeriodSelectInformerType.Info,
                    ),
                )

                Spacer(Modifier.size(8.dp))
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    // Item clicks go straight to viewModel::accept; a resulting Select label is
                    // handled in onLabel.
                    items(state.items) { item ->
                        PeriodItem(item = item, onClick = viewModel::accept)
                    }
                }
                Spacer(Modifier.height(36.dp))
            }
        }
    }
}
