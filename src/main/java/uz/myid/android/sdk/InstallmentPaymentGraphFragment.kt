/*
 * Shows an installment payment schedule in a bottom sheet, driven by a dependency component and a
 * store state holder. The component is built from parcelable args in the fragment arguments plus a
 * dependency found on the parent chain or on the fragment itself. The state holder obtains its
 * store from that component. Content collects the store state and chooses error, loading or loaded
 * rendering from the payments field, sending retries back as intents. Labels are observed from
 * onCreate, and a Close label navigates back through the component's navigation controller.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import uz.gallenex.feature.installment.payment.graph.detail.args.InstallmentPaymentGraphDetailArgs
import uz.anormobile.retail.R
import uz.myid.android.sdk.InstallmentPaymentGraphStateHolder as StateHolder

class InstallmentPaymentGraphFragment : BaseDiFragment() {

    /**
     * Building the component reads the fragment arguments, so it throws if the args parcelable is
     * missing under the args class name key.
     */
    private val depsProvider: InstallmentPaymentGraphComponent by bindDeps<InstallmentPaymentGraphComponent>
    {
        val fragment: Fragment = this@InstallmentPaymentGraphFragment
        val argsKey = InstallmentPaymentGraphDetailArgs::class.java.name

        // API 33 added the typed getParcelable overload; older versions need the deprecated
        // untyped one.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            fragment.arguments?.getParcelable(argsKey, InstallmentPaymentGraphDetailArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            fragment.arguments?.getParcelable(argsKey)
        }
        // requireNotNull throws IllegalArgumentException for missing args, and the cast throws if
        // another parcelable type is stored under the key.
        val args = requireNotNull(parcelable) as InstallmentPaymentGraphDetailArgs

        // A candidate either is the deps itself or can provide them.
        fun resolveDeps(candidate: Dependencies): InstallmentPaymentGraphDependency? = when (candidate) {
            is InstallmentPaymentGraphDependency -> candidate
            is DepsProvider -> {
                // Null means this provider cannot supply the dependency, so the search continues.
                // A non-null value of the wrong type fails the require below, with a message
                // naming both classes.
                val found = lookupDeps(candidate, this@bindDeps, InstallmentPaymentGraphDependency::class.java)
                if (found != null) {
                    require(found is InstallmentPaymentGraphDependency) {
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            InstallmentPaymentGraphDependency::class.java.name + ", received: " + found.javaClass.name
                    }
                }
                found as? InstallmentPaymentGraphDependency
            }
            else -> null
        }

        // The parent chain is searched first, then the fragment itself.
        val deps = parentDeps(fragment).firstNotNullOfOrNull { resolveDeps(it) }
            ?: (fragment as? Dependencies)?.let { resolveDeps(it) }
            ?: error("${InstallmentPaymentGraphDependency::class.java} can not be provided from the parent")

        // The component combines the resolved dependency with the parsed args.
        InstallmentPaymentGraphComponentImpl(deps,args)
    }

    /**
     * The holder is keyed by the store class name and given Lifecycle.State.CREATED. Its factory
     * reaches the store through depsProvider, so the component must be resolvable whenever the
     * holder calls it.
     */
    private val stateProvider: StateHolder<InstallmentPaymentStoreApi> = StateHolder(
        this,
        InstallmentPaymentStoreApi::class.java.name,
        Lifecycle.State.CREATED,
    ) {
        depsProvider.store
    }


    @Composable
    private fun renderContent(state: State<PaymentGraphDetailScreenState>) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        ) {
            ResText(
                R.string.installment_payment_graph_detail_title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp),
                style = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary,
            )
            Spacer(Modifier.height(16.dp))
            // A null detail skips only the summary; the payment list below is still rendered.
            val paymentDetail = state.value.detail
            paymentDetail?.renderPaymentSummary(Modifier.fillMaxWidth())
            Spacer(Modifier.height(1.dp))
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(16.dp),
            ) {
                // The list items read the whole state, not only the detail.
                paymentItems(state)
            }
        }
    }

    @Composable
    private fun renderPlaceholder(onIntent: (InstallmentPaymentGraphIntent) -> Unit) {
        Box(contentAlignment = Alignment.Center) {
            // The error screen's action sends a Retry intent, so the store can reload the
            // payments.
            StatusScreen(
                StatusScreenModel.Error,
                onAction = { onIntent(InstallmentPaymentGraphIntent.Retry) },
            )
        }
    }

    @Composable
    private fun renderLoading(onIntent: (InstallmentPaymentGraphIntent) -> Unit) {
        Box(contentAlignment = Alignment.Center) {
            // The loading screen is wired to Retry as well.
            StatusScreen(
                StatusScreenModel.Loading(titleRes = R.string.transactions_main_request_loading_title),
                onAction = { onIntent(InstallmentPaymentGraphIntent.Retry) },
            )
        }
    }


    @Composable
    override fun Content() {
        // Collecting as Compose state recomposes the sheet on every new store state.
        val uiState = stateProvider.value.stateFlow.collectAsState()
        // A bound reference to the held store's accept, passed to the renderers as the intent
        // sink.
        val onIntent = stateProvider.value::accept
        // The sheet opens fully expanded, does not scroll itself, and closes via dismiss on back
        // press or an outside tap.
        BottomSheetContent(
            onDismiss = { dismiss() },
            skipPartiallyExpanded = true,
            isScrollable = false,
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            content = {
                when (uiState.value.payments) {
                    // Any payments value other than Failed, Loading or Loaded leaves the sheet
                    // empty.
                    LoadableData.Failed -> renderPlaceholder(onIntent)
                    LoadableData.Loading -> renderLoading(onIntent)
                    is LoadableData.Loaded -> renderContent(uiState)
                    else -> Unit
                }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Label observation starts after super.onCreate and is tied to this fragment.
        ObserveLabel(stateProvider.value.labels, this, ::onLabel)
    }

    private fun onLabel(label: PaymentGraphDetailLabel) {
        when (label) {
            // Close is the only label handled, and it navigates back instead of calling dismiss.
            PaymentGraphDetailLabel.Close -> depsProvider.navigationController.back()
        }
    }


}
