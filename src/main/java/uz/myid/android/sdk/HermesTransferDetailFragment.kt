/*
 * Shows a money-transfer screen with transfer details, amount entry, a sender card and a status
 * banner, and sends user actions to a store as events. A dependency component is built lazily from
 * the fragment's arguments and from a deps object found among its parents or on the fragment
 * itself. The store is built from that component. Its state flow drives Content, and its label
 * flow is observed once the view exists. The system back button and the header's back arrow both
 * send the same exit event to the store, so the store decides how the screen leaves.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.hermes.sending.input.args.HermesSendingTransferDetailArgs
import uz.anormobile.retail.R
import androidx.compose.ui.res.stringResource
import uz.myid.android.sdk.UiEvent as ScreenEvent

class HermesTransferDetailFragment : BaseFragment2() {
    /**
     * Runs on first access to value. The arguments must hold the transfer args under their class
     * name, or an IllegalArgumentException is thrown.
     */
    internal val componentHolder = DepsLazy<HermesTransferDetailComponent>(this, HermesTransferDetailComponent::class.java.name) {
        val fragment = this@HermesTransferDetailFragment
        val arguments = fragment.requireArguments()
        val args = getParcelableCompat(
            arguments, HermesSendingTransferDetailArgs::class.java.name, HermesSendingTransferDetailArgs::class.java
        ) ?: throw IllegalArgumentException("Required value was null.")

        // A holder either is the requested deps itself or a container that can provide them
        fun resolve(holder: Deps): HermesSendingComponentDeps? = when (holder) {
            is HermesSendingComponentDeps -> holder
            is DepsContainer -> {
                // Asks the container for the deps and checks the type of whatever comes back.
                val found = findDeps(holder, this, HermesSendingComponentDeps::class.java)
                // A deps object of the wrong type fails loudly instead of being skipped. A null
                // result lets the search go on to the next holder.
                if (found != null && found !is HermesSendingComponentDeps) {
                    throw IllegalArgumentException(
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            "${HermesSendingComponentDeps::class.java.name}, received: ${found.javaClass.name}"
                    )
                }
                // Cannot fail after the check above. It yields null only when the container found
                // nothing.
                found as? HermesSendingComponentDeps
            }
            else -> null
        }

        // Parents are tried in order and the first match wins. The fragment itself is tried only
        // if no parent matches, and it counts only if it implements Deps. If nothing matches, an
        // IllegalStateException is thrown.
        val deps = parentsOf(fragment).firstNotNullOfOrNull { resolve(it) }
            ?: (fragment as? Deps)?.let { resolve(it) }
            ?: throw IllegalStateException("${HermesSendingComponentDeps::class.java} can not be provided from the parent")
        HermesTransferDetailComponent(deps, args)
    }

    /**
     * The store comes from the component, so a failure in the component setup first shows up here
     * when viewModel is read.
     */
    private val viewModelHolder = StoreLazyDelegate(this, HermesTransferDetailStore::class.java.name, Lifecycle.State.CREATED) {
        componentHolder.value.getState()
    }
    /**
     * Reads from the holder on every access instead of caching the store in a field.
     */
    internal val viewModel: HermesTransferDetailStore get() = viewModelHolder.get()

    @Composable
    override fun Content() {
        // Recomposes on every new state the store emits.
        val state by stateFlowOf(viewModel).collectAsState()
        ScreenContent(state, viewModel::accept)
    }

    @Composable
    internal fun ScreenContent(state: HermesSendingInputState, accept: (ScreenEvent) -> Unit) {
        Column(
            modifier = Modifier
                .padding(top = 36.dp, bottom = 16.dp)
                .padding(horizontal = 16.dp)
        ) {
            Header(state = HeadingHeader(text = stringResource(R.string.hermes_title)), onBackClick = {
                accept(ScreenEvent.ExitScreen)
            })
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 16.dp)
                    .insetsPadding(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                ResText(
                    res = R.string.hermes_step_2,
                    modifier = Modifier.padding(vertical = 8.dp),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textSecondary,
                )

                // The card is shown only once the transfer detail model exists. Clicking it asks
                // the store to open the details.
                state.transferDetailModel?.let { transferDetail ->
                    TransferDetailCard(
                        model = transferDetail,
                        onClick = { accept(ScreenEvent.OpenTransferDetail) },
                    )
                }

                // validate() runs again on every recomposition. ContinueButton uses the same
                // result to disable the transfer.
                AmountInput(
                    amount = state.amount,
                    error = state.validate(),
                    userLimit = state.userLimitModel,
                    onAmountChange = StringInputCallback(accept),
                )

                state.summaryInfoModel?.let { summaryInfo ->
                    SummaryInfo(model = summaryInfo)
                }

                // Falls back to an empty card field when there is no sender card or when the
                // mapping returns null.
                val cardModel = state.senderCard?.let { toCardFieldModel(it) }?.let {
                    CardFieldModel.create(it, null, false, false, CardFieldStyle.Default, null)
                } ?: emptyCardFieldModel()
                CardField(model = cardModel, onClick = ResetStateCallback(accept))

                state.statusModel?.let { statusModel ->
                    StatusBanner(
                        model = statusModel,
                        backgroundColor = AppTheme.colors.backgroundSecondary,
                        onClose = ClearStateCallback(accept),
                        onRetry = RetryStateCallback(accept),
                    )
                }
            }

            // Sits outside the weighted, scrolling column, so it stays pinned at the bottom while
            // the content scrolls.
            ContinueButton(
                state = state,
                setState = accept,
            )
        }

        // Drawn outside the main Column, so the sheets do not take part in its padding or
        // scrolling.
        BottomSheets(state = state, setState = accept)
    }

    @Composable
    internal fun ContinueButton(state: HermesSendingInputState, setState: (ScreenEvent) -> Unit, modifier: Modifier = Modifier) {
        // The button is enabled only when every condition holds. For example, a blank amount keeps
        // it disabled even with a card and limits loaded. While a request runs, it is both
        // disabled and shown in progress, which blocks a second submit.
        ModelActionButton(
            onClick = {
                setState(ScreenEvent.OnTransferBtnClick)
            },
            modifier = modifier.fillMaxWidth(),
            actionButtonModel = ButtonStyles.createFrom(
                titleId = R.string.hermes_transfer,
                appearance = ButtonAppearance.Style.PRIMARY,
                isEnabled = state.senderCard != null
                        && state.summaryInfoModel?.commissionRate != null
                        && state.userLimitModel != null
                        && state.amount.isNotBlank()
                        && !state.isRequesting
                        && state.validate() == null,
                isInProgress = state.isRequesting,
            )
        )
    }

    @Composable
    private fun BottomSheets(state: HermesSendingInputState, setState: (ScreenEvent) -> Unit) {
        val monthlyLimitBottomSheetModel = state.monthlyLimitBottomSheetModel
        if (monthlyLimitBottomSheetModel != null) {
            // Both sheets can show at the same time, since each depends only on its own model
            // being non-null.
            HermesTransferDetailLimitSheet(
                model = monthlyLimitBottomSheetModel,
                onConfirmAction = { setState(ScreenEvent.CloseMonthlyLimitBottomSheet) },
            )
        }

        val errorBottomSheetModel = state.errorBottomSheetModel
        if (errorBottomSheetModel != null) {
            // The primary and secondary buttons send the same close event, so the store cannot
            // tell them apart.
            ErrorBottomSheet(
                model = errorBottomSheetModel,
                onButtonPressed = { setState(ScreenEvent.CloseErrorBottomSheet()) },
                onButtonSecondaryPressed = { setState(ScreenEvent.CloseErrorBottomSheet()) },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is bound to the fragment's lifecycle. Back presses go to the store as
        // ExitScreen instead of popping the screen directly.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.accept(ScreenEvent.ExitScreen)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val labels = labelFlowOf(viewModel)
        // Uses the view's lifecycle so the label collection ends when the view is destroyed, even
        // if the fragment itself lives on.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch(
            block = SendingStateObserver(labels, owner, Lifecycle.State.CREATED, this)
        )
    }
}
