/*
 * Hosts the mobile-payment continuation screen. The fragment builds its dependency component from
 * the MobileFlowArgs parcelable in its arguments, gets a PaymentItemStore through that component,
 * and renders PaymentItemScreen from the store's state. User input goes one way, as PaymentActions
 * passed to viewModel.accept. After the view is created, the store's navigation flow is collected
 * and turned into activity-result launches or a back navigation that hands a result to the
 * previous back-stack entry.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import uz.gallenex.feature.payment.mobile.flow.args.MobileFlowArgs
import uz.anormobile.retail.R
import uz.myid.android.sdk.PaymentItemHeader as Header

internal class PaymentItemFragment(): BaseFragment2() {
    /**
     * Builds the component lazily; requireArguments and requireNotNull throw if the fragment has
     * no MobileFlowArgs parcelable stored under that class's name as key.
     */
    val depsHolder = bindDeps<PaymentItemComponent> {
        val args = requireNotNull(
            BundleCompat.getParcelable(requireArguments(), MobileFlowArgs::class.java.name, MobileFlowArgs::class.java)
        )
        // Dependencies are looked up starting from this fragment, so some host must provide
        // PaymentItemDeps.
        PaymentItemComponent(findDeps<PaymentItemDeps>(this@PaymentItemFragment), args)
    }

    /**
     * The store is keyed by PaymentItemStore's class name and tied to the CREATED state; its
     * factory reads viewModelState from depsHolder.value, so the first store access also builds
     * the component.
     */
    val viewModelHolder: StoreLazyDelegate<PaymentItemStore> = StoreLazyDelegate(this, PaymentItemStore::class.java.name, Lifecycle.State.CREATED) {
        depsHolder.value.viewModelState
    }
    val viewModel: PaymentItemStore
        get() = viewModelHolder.get()

    @Composable
    override fun Content() {
        // Recomposes whenever the store's state holder emits; the delegate unwraps the current
        // PaymentItemScreenState.
        val state by viewModel.toStateHolder().collectAsState()

        // The controller can be null when no software keyboard is available, hence the nullable
        // parameter and the safe call in the pay handler.
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current

        PaymentItemScreen(
            state = state,
            accept = viewModel::accept,
            keyboardController = keyboardController,
            focusManager = focusManager,
        )
    }

    /**
     * Composable UI для экрана продолжения платежа мобильной связи,
     * принимающий [state], [accept], [keyboardController] и [focusManager].
     */
    @Composable
    fun PaymentItemScreen(
        state: PaymentItemScreenState,
        accept: (PaymentActions) -> Unit,
        keyboardController: SoftwareKeyboardController?,
        focusManager: FocusManager,
        modifier: Modifier = Modifier,
    ) {
        // The outer column stacks the header, the scrollable body, the pay button, then the
        // package sheet, package row and error sheet.
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
        ) {
            Header(
                header = HeadingHeader(R.string.mobile_payment_item_header),
                modifier = Modifier.padding(bottom = 4.dp),
                onCloseClick = { accept(PaymentActions.HeaderClick) },
            )

            // weight(1f) gives the body only the height left after the header and pay button,
            // scrolling when the fields and tabs exceed it, so the button stays at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
                    .padding(top = 8.dp, bottom = 12.dp),
            ) {
                AmountField(
                    state = state,
                    acceptAction = accept,
                )

                Spacer(modifier = Modifier.height(height = 24.dp))

                // The tabs and their trailing spacer appear only once a phone result exists; a tab
                // click reports its id as TabSelected.
                if (state.hasPhoneResult) {
                    ScrollableTabRow(
                        tabItemList = state.tabSwitchList,
                        selectedTabId = state.selectedTabSwitchPosition,
                        onCheckableButtonClick = { accept(PaymentActions.TabSelected(tabId = it)) },
                    )

                    Spacer(modifier = Modifier.height(height = 12.dp))
                }

                AmountFooter(
                    state = state,
                    acceptAction = accept,
                )
            }

            // The label formats payAmount into the pay string; on click the Confirm action is sent
            // first, then the keyboard hides and focus clears without forcing.
            ActionButton(
                model = ButtonModel.create(
                    text = TextResource.of(R.string.mobile_payment_pay, formatArgs(state.payAmount)),
                    style = ButtonStyle.Primary,
                    isEnabled = state.isPayEnabled,
                    isLoading = state.isPayLoading,
                ),
                onClick = {
                    accept(PaymentActions.Confirm)
                    keyboardController?.hide()
                    focusManager.clearFocus(false)
                },
            )

            // Closing the package sheet is reported as a Toggle that hides predefined amounts, not
            // as a separate close action.
            PackageSheet(
                internetPackagesBottomSheetModel = state.internetPackagesBottomSheetModel,
                onPackageItemInteract = { accept(PaymentActions.PackageSelected(feature = it)) },
                onClose = { accept(PaymentActions.Toggle(isPredefinedAmountsVisible = false)) },
            )

            // Removing the selected package sends Dismiss; the info click sends a new InfoClick
            // with its default arguments.
            PackageRow(
                selectedInternetPackageModel = state.selectedInternetPackageModel,
                onInternetPackageDeselected = { accept(PaymentActions.Dismiss) },
                onInternetPackageInfoClick = { accept(PaymentActions.InfoClick()) },
            )

            // The main error button sends Back and the help button sends Help.
            ErrorBottomSheet(
                errorBottomSheetModel = state.errorBottomSheetModel,
                errorButtonClick = { accept(PaymentActions.Back) },
                onHelpButtonClick = { accept(PaymentActions.Help) },
            )
        }
    }

    override fun onDestroyView() {
        // Hide the soft keyboard before the view is torn down.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If nothing in the activity has focus, a new View that is not attached to any window
        // supplies the token, and that token is null.
        imm.hideSoftInputFromWindow((requireActivity().currentFocus ?: View(requireContext())).windowToken, 0)
        super.onDestroyView()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flow is collected in the view lifecycle's scope, so collection ends when the view is
        // destroyed.
        val navActions = viewModel.toFlow()
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view lifecycle reaches CREATED and is cancelled
            // when it drops below that state.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                navActions.collect { action ->
                    when (action) {
                        is PaymentItemState.NavAction.OnResultContentGet -> {
                            // Launches the permission-request launcher registered below, passing
                            // the action's filter string.
                            contentLauncher.launch(action.filter)
                        }

                        is PaymentItemState.NavAction.Intent -> {
                            intentLauncher.launch(action.intent)
                        }

                        is PaymentItemState.NavAction.Back -> {
                            // The result is stored under MOBILE_FLOW_PAYMENT_RESULT_KEY in the
                            // previous entry's saved state before navigating up, so the earlier
                            // screen can read it; with no previous entry the write is skipped and
                            // navigateUp still runs.
                            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                                MobileFlowArgs.MOBILE_FLOW_PAYMENT_RESULT_KEY,
                                action.paymentItemResult,
                            )

                            findNavController().navigateUp()
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed; the callback hands each result to a new ResultDispatcher2 with an empty body.
     */
    val intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(IntentResultContract()) { result ->
        ResultDispatcher2<Intent> {}.onResult(result)
    }

    /**
     * Registered the same way as intentLauncher and launched only from the OnResultContentGet
     * branch.
     */
    val contentLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        ResultDispatcher2<Uri> {}.onResult(result)
    }
}
