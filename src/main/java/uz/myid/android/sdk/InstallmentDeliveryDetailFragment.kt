/*
 * Hosts a Compose delivery-detail screen. It builds a DeliveryDetailComponent from the fragment's
 * arguments and from a DeliveryDepsBridge found among the hosts, then takes a CardSelectionBridge
 * store from that component's store(). Content draws the state from that store. User actions go
 * back to the store as DeliveryEvent2 values through viewModel.accept. onViewCreated collects the
 * store's one-off labels and shows or dismisses messages through the component's messageHost.
 * viewModelHolder and the label handling both read viewModelLazy.value, so they share one
 * component instance.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.installment.delivery.detail.args.InstallmentDeliveryDetailArgs
import uz.gallenex.feature.installment.delivery.detail.data.model.ParcelableDistrict
import uz.gallenex.feature.installment.delivery.detail.data.model.ParcelableRegion
import uz.anormobile.retail.R

class InstallmentDeliveryDetailFragment : BaseFragment2() {

    /**
     * Builds the component. It needs arguments holding InstallmentDeliveryDetailArgs;
     * requireArguments and requireNotNull throw if the bundle or the parcel is missing.
     */
    private val viewModelLazy = FragmentDepsViewModels<StateSource>(this, StateSource::class.java.name) {
        val fragment: Fragment = this@InstallmentDeliveryDetailFragment
        val arguments = fragment.requireArguments()
        // The parcel is stored under the args class's fully qualified name, so whoever fills the
        // bundle must use that same key.
        val args = requireNotNull(
            getParcelableCompat(
                arguments,
                InstallmentDeliveryDetailArgs::class.java.name,
                InstallmentDeliveryDetailArgs::class.java
            )
        )
        // Look up the deps in the parent hosts first, then in the fragment itself
        val depsAndroidHost =
            fragment.collectFragmentHosts().firstNotNullOfOrNull { host ->
                if (host is DeliveryDepsBridge) {
                    // A host that implements the bridge itself is used as is, with no lookup.
                    host
                } else if (host is DepsProvider) {
                    // A provider that resolves to null makes firstNotNullOfOrNull move on to the
                    // next host instead of failing.
                    val commonDeps = DepsResolver
                        .resolve(host, this, DeliveryDepsBridge::class.java)
                    // A resolved object of the wrong type is an error rather than a skip, so a
                    // misregistered dependency surfaces at once.
                    if (commonDeps != null && commonDeps !is DeliveryDepsBridge) {
                        throw IllegalArgumentException(
                            "Another deps instance is associated instead of requested." +
                                    "\nRequested: ${DeliveryDepsBridge::class.java.name}" +
                                    ", received: ${commonDeps::class.java.name}"
                        )
                    }
                    // After the check above, this cast gives either the bridge or null.
                    commonDeps as? DeliveryDepsBridge
                } else {
                    null
                }
            } ?: (fragment as? BaseComponent)?.let { scope ->
                if (scope is DeliveryDepsBridge) {
                    // The fragment itself is consulted only when no host yielded deps and the
                    // fragment is a BaseComponent; otherwise error() ends the lookup.
                    scope
                } else if (scope is DepsProvider) {
                    val commonDeps = DepsResolver
                        .resolve(scope, this, DeliveryDepsBridge::class.java)
                    if (commonDeps != null && commonDeps !is DeliveryDepsBridge) {
                        throw IllegalArgumentException(
                            "Another deps instance is associated instead of requested." +
                                    "\nRequested: ${DeliveryDepsBridge::class.java.name}" +
                                    ", received: ${commonDeps::class.java.name}"
                        )
                    }
                    commonDeps as? DeliveryDepsBridge
                } else {
                    null
                }
            } ?: error("${DeliveryDepsBridge::class.java} can not be provided from the parent")
        // Component construction happens inside this lambda, so the deps search runs only when the
        // component is first needed.
        DeliveryDetailComponent(
            deps = depsAndroidHost,
            args = args
        )
    }

    /**
     * The store is keyed by the bridge's class name and comes from the same component that
     * viewModelLazy holds.
     */
    private val viewModelHolder = StoreLazy<CardSelectionBridge>(
        this,
        CardSelectionBridge::class.java.name,
        Lifecycle.State.CREATED
    ) { viewModelLazy.value.store() }

    /**
     * Each read goes through the holder rather than a cached field.
     */
    val viewModel: CardSelectionBridge
        get() = viewModelHolder.get()

    @Composable
    override fun Content() {
        // Collection follows the lifecycle, so state updates recompose the screen only while it is
        // active.
        val viewState = CardsFlowBridge.toFlow(viewModel).collectAsStateWithLifecycle()
        val status = viewState.value.loadingStatus
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 36.dp)
        ) {
            // A non-null loading status replaces the form and the continue button entirely;
            // closing the placeholder sends CloseLoadingFailedWindow.
            if (status != null) {
                InstallmentLoadingPlaceholder(
                    status,
                    Modifier.align(Alignment.Center),
                    { viewModel.accept(DeliveryEvent2.CloseLoadingFailedWindow) }
                )
            } else {
                DeliveryDetailsContent(
                    viewState.value,
                    { viewModel.accept(it) }
                )
                val modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                // The button is enabled only while the state's status is Active.
                ActionButton(
                    buttonTitle = R.string.installment_select_card_type_continue,
                    modifier = modifier,
                    size = SizeToken.Default,
                    enabled = viewState.value.status == DeliveryDetailState.ActivityStatus.Active,
                    onClick = { viewModel.accept(DeliveryEvent2.Continue) }
                )
            }
        }
        // Both location sheets are drawn outside the Box, and their visibility comes only from
        // state flags. The picked item is cast to ParcelableRegion, so a sheet that returns
        // another type would throw.
        LocationSheet(
            viewState.value.isRegionSelectorVisible,
            RegionSelectorModel(viewState.value.allRegions),
            { region -> viewModel.accept(DeliveryEvent2.RegionSelected(region as ParcelableRegion)) }
        ) { viewModel.accept(DeliveryEvent2.AgreementChanged(false)) }
        // The district list comes from the selected region; with no region selected it is empty.
        LocationSheet(
            viewState.value.isDistrictSelectorVisible,
            DistrictSelectorModel(
                viewState.value.selectedRegion?.regions.orEmpty()
            ),
            { district -> viewModel.accept(DeliveryEvent2.DistrictSelected(district as ParcelableDistrict)) }
        ) { viewModel.accept(DeliveryEvent2.ConsentChanged(false)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Labels carry one-off UI events, kept apart from the persistent view state.
        val labels = CardsFlowBridge.labels(viewModel)
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Tying collection to the view lifecycle at CREATED stops it when the view is
            // destroyed and avoids leaking the collector.
            labels.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect {
                    when (it) {
                        // Cleared closes any shown message, and Message shows its text.
                        DeliveryUiEvent.Cleared -> viewModelLazy.value.messageHost().dismiss()
                        is DeliveryUiEvent.Message -> viewModelLazy.value.messageHost().show(it.text)
                    }
                }
        }
    }
}
