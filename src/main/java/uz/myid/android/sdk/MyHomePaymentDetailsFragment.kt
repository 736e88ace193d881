/*
 * Hosts the Compose screen for one MyHome payment's details. A component built from the fragment
 * arguments supplies the view model and a navigator. The view model is initialised in onCreate and
 * told of screen start in onStart. Content renders from the view model's state, forwards each user
 * gesture as a PaymentScreenAction and collects one-off labels to navigate or show a toast.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import uz.gallenex.feature.myhome.payment.details.args.MyHomePaymentDetailsArgs
import uz.anormobile.retail.R

class MyHomePaymentDetailsFragment : BaseFragment() {

    /**
     * requireArguments throws if no arguments bundle is set, so the payment args must be supplied
     * when the fragment is created.
     */
    private val deps by bindDeps<PaymentDetailsComponent> {
        val args: MyHomePaymentDetailsArgs = requireArguments().args()
        PaymentDetailsComponentImpl(findDeps<MyHomePaymentDetailsDeps>(), args)
    }

    val viewModel: MyHomePaymentDetailsViewModel by viewModelInstance(Lifecycle.State.CREATED) {
        deps.viewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.init()
    }

    override fun onStart() {
        super.onStart()
        // Sent on every onStart, so returning to the screen sends it again.
        viewModel.accept(PaymentScreenAction.OnStartScreen)
    }

    @Composable
    override fun Content() {
        val viewModelState = viewModel.toStateFlow().toStateHolder()

        // Keyed on Unit, so the label collector starts once when Content enters composition and
        // stops when it leaves.
        LaunchedEffect(Unit) {
            viewModel.toFlow().collect { event ->
                if (event == PaymentDetailsLabel.NavigateBack) {
                    deps.navigator.navigateBack()
                } else if (event is PaymentDetailsLabel.NavigateToPay) {
                    deps.navigator.navigateToPay(event.paymentDetails)
                } else if (event is PaymentDetailsLabel.ShowMessage) {
                    // context is null once the fragment is detached, and then the message is
                    // dropped.
                    context?.let {
                        Toast.makeText(it, event.messageResId, Toast.LENGTH_SHORT).show()
                    }
                } else if (event == PaymentDetailsLabel.NavigateToGroupDetailsOnPaymentDeleted) {
                    deps.navigator.navigateToGroupDetailsOnPaymentDeleted()
                }
            }
        }

        // Disabled while the confirm dialog is open, so back does not send OnBackClick then.
        BackHandler(enabled = !viewModelState.value.isDialogOpen) {
            viewModel.accept(PaymentScreenAction.OnBackClick)
        }

        PaymentDetailsScaffold(
            pageTitle = R.string.myhome_payment_details_payment,
            viewState = viewModelState.value.viewState,
            onRetryClick = { viewModel.accept(PaymentScreenAction.OnErrorRetryClick) },
            topBarCellsConfig = PaymentDetailsDefaults.topBarCellsConfig,
            backButton = BackPageHeaderIconButton {
                viewModel.accept(PaymentScreenAction.OnBackClick)
            },
            actionButtons = CustomPageHeaderIconButton(IconValue(R.drawable.icon_delete)) {
                viewModel.accept(PaymentScreenAction.OnDeleteClick)
            },
        ) {
            PaymentDetailsContent(
                viewModelState.value,
                viewModel::accept
            )
        }

        // Always composed, with isVisible from state deciding whether it shows; confirm, cancel
        // and dismiss request each send a separate action.
        DeleteConfirmDialog(
            isVisible = viewModelState.value.isDialogOpen,
            text = viewModelState.value.dialogText,
            title = R.string.myhome_payment_details_delete_payment,
            onConfirmClick = {
                viewModel.accept(PaymentScreenAction.OnConfirmDeletePayment)
            },
            onDismissClick = {
                viewModel.accept(PaymentScreenAction.OnCancelDeletePayment)
            },
            onDismissRequest = {
                viewModel.accept(PaymentScreenAction.DismissConfirmDialog)
            }
        )
    }
}
