/*
 * Shows a transfer confirmation screen in Compose and sends every user gesture to the view model
 * as a UsdWalletAction through accept. The view model is built by a factory made from the
 * fragment's arguments and collected dependencies. Its state flow drives the whole layout:
 * toolbar, step text, transfer details, receiver card, confirm button and two optional bottom
 * sheets. The toolbar back button and the system back press both send ExitScreen, so both take the
 * same path. Once the view exists, the view model's lifecycle flow is handed to a collector
 * launched in the view lifecycle scope.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.astrasend.receiving.confirmation.args.AstraSendReceivingConfirmationArgs
import uz.anormobile.retail.R
import uz.myid.android.sdk.SizeToken.MediumSize

class ReceivingConfirmationFragment : BaseFragment() {

    /**
     * The factory lambda reads the arguments bundle, so the fragment must be started with an
     * AstraSendReceivingConfirmationArgs parcelable. Without it, requireArguments or the null
     * check throws IllegalArgumentException.
     */
    val depsHolder by bindDeps<ReceivingConfirmationViewModelFactory>(ReceivingConfirmationViewModelFactory@{
        val bundle = requireArguments()
        // The key is the fully qualified class name of the args type, so the caller must put the
        // parcelable under exactly that key.
        val data =
            bundle.getParcelableCompat(
                AstraSendReceivingConfirmationArgs::class.java.name,
                AstraSendReceivingConfirmationArgs::class.java
            ) ?: throw IllegalArgumentException("Required value was null.")
        ReceivingConfirmationViewModelFactory(
            collectDependencies<ReceivingConfirmationDeps>(), data
        )
    })

    /**
     * The holder is keyed by the view model's class name and given Lifecycle.State.CREATED. Its
     * lambda reads depsHolder, so the dependencies must be resolvable whenever the holder runs it.
     */
    val viewModelHolder = storeLazy(
        ReceivingConfirmationVieModel::class.java.name,
        Lifecycle.State.CREATED
    ) {
        depsHolder.router
    }

    /**
     * Each read calls viewModelHolder.get() rather than keeping a reference in a field.
     */
    val viewModel: ReceivingConfirmationVieModel
        get() = viewModelHolder.get()

    @Composable
    override fun Content() {
        // collectAsState recomposes Content each time the flow emits a new ConfirmationState.
        val state by viewModel.stateFlow().collectAsState()
        ConfirmationContent(
            state = state,
            accept = viewModel::accept
        )
    }

    @Composable
    fun ConfirmationContent(state: ConfirmationState, accept: (UsdWalletAction) -> Unit) {
        Column(
            modifier = Modifier
                .padding(top = 36.dp, bottom = 16.dp)
                .padding(horizontal = 16.dp),
        ) {
            AppToolbar(
                title = UiText.Resource(R.string.astrasend),
                onBackClick = {
                    accept(UsdWalletAction.ExitScreen)
                }
            )
            // weight(1f) lets this column fill the space between the toolbar and the button, which
            // keeps the button at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                StyledText(
                    modifier = Modifier.padding(vertical = 8.dp),
                    text = R.string.astrasend_screen_step_2,
                    style = appTypography.body,
                    color = appColors.textSecondary
                )
                // The transfer details block is drawn only while aboutTransferModel is non-null.
                state.aboutTransferModel?.AboutTransferContent()
                // Without a receiver card an empty card placeholder is shown
                val cardModel = state.receiverCard?.toCardContent()?.let {
                    CardComponentModel.create(it, trailing = CardTrailing.Default)
                } ?: emptyCardComponentModel()
                ReceiverCardItem(
                    model = cardModel,
                    onClick = {
                        accept(UsdWalletAction.OpenCardSelector)
                    }
                )
            }
            // The button is enabled only when all four checks pass. For example, with a card
            // chosen and details present but isRequesting true, it is disabled and shows loading,
            // so OnContinueBtnClicked cannot be sent again during a request.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    accept(UsdWalletAction.OnContinueBtnClicked)
                },
                componentModel = ButtonComponentModel.create(
                    titleRes = R.string.astrasend_confirm_transfer,
                    sizeToken = MediumSize,
                    isEnabled = state.receiverCard != null
                            && state.aboutTransferModel != null
                            && !state.isFetchRateFailed
                            && !state.isRequesting,
                    isLoading = state.isRequesting,
                )
            )

            // The sheet stays composed while isVisible is true. Dismissing it only sends an
            // action, so the view model must clear the flag for the sheet to go away.
            if (state.openUSDWalletBottomSheetModel.isVisible) {
                OpenUsdWalletBottomSheet(
                    model = state.openUSDWalletBottomSheetModel,
                    onDismiss = {
                        accept(UsdWalletAction.OnDismissUSDWalletBottomSheet)
                    },
                    openUSDWallet = {
                        accept(UsdWalletAction.CreateUSDWallet)
                    }
                )
            }
            // The sheet is shown while errorSheetModel is non-null. The trailing lambda sends the
            // same OnErrorPrimaryBtnClick as the primary button.
            state.errorSheetModel?.let {
                ErrorBottomSheet(
                    model = it,
                    onClickPrimaryButton = {
                        accept(UsdWalletAction.OnErrorPrimaryBtnClick)
                    },
                    onDismiss = {
                        accept(UsdWalletAction.OnErrorSheetDismiss)
                    }
                ) {
                    accept(UsdWalletAction.OnErrorPrimaryBtnClick)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the fragment is passed as owner, the callback is active only while the fragment
        // is at least started, and it is removed when the fragment is destroyed. While active, it
        // takes the back press instead of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) {
            viewModel.accept(UsdWalletAction.ExitScreen)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val events = viewModel.toLifecycleFlow()
        val owner = viewLifecycleOwner
        // Using the view lifecycle scope ends collection when the view is destroyed, and a new
        // collector starts with each recreated view.
        owner.lifecycleScope.launch(
            block = ReceivingConfirmationCollector(events, owner, Lifecycle.State.CREATED, this)
        )
    }
}
