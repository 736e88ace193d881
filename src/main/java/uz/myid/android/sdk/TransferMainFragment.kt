/*
 * Shows a money-transfer form as a Compose screen inside a fragment and connects it to a
 * TransferStore. The navigation argument and the looked-up TransferMainDeps are wrapped into
 * RecipientSelectableDeps, and the store is created from those through StoreHolder. Content
 * collects the store's states and renders TransferScreen. The screen recomputes its captions, the
 * button state and the icon enablement from that state on every recomposition, and it reports each
 * user action back as a TransferEvent through accept. onViewCreated separately collects one-off
 * labels and forwards results posted under "RESULT_ARGUMENT" to the store.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import uz.gallenex.feature.transfers.main.arg.TransferMainArgument
import uz.gallenex.uikit.view.button.ButtonState
import uz.anormobile.retail.R
import java.util.Locale

class TransferMainFragment :
    BaseFragment2() {

    /**
     * The argument is read from the arguments bundle under the TransferMainArgument class name.
     * requireArguments throws if the fragment has no arguments, and requireNotNull throws if that
     * key holds nothing.
     */
    private val transferViewModel by bindDeps<TransferComponent> {
        val argument =
            requireNotNull(
                requireArguments().parcelable<TransferMainArgument>(TransferMainArgument::class.java.name),
            )
        val deps = findDependencies<TransferMainDeps>()
        RecipientSelectableDeps(deps, argument)
    }

    /**
     * The factory lambda reads transferViewModel only when the holder calls it, so the dependency
     * block runs then and not when the fragment is constructed.
     */
    private val stateHolder =
        StoreHolder(this, TransferStore::class.java.name, Lifecycle.State.CREATED) {
            transferViewModel.store()
        }

    /**
     * Has no backing field, so every read goes through stateHolder and returns whatever store it
     * currently holds.
     */
    val viewModel: TransferStore
        get() = stateHolder.store

    @Composable
    override fun Content() {
        // Each new state emitted by the store triggers a recomposition of TransferScreen.
        val state by viewModel.states().collectAsState()

        TransferScreen(state, viewModel::accept)
    }

    @Composable
    fun TransferScreen(
        state: TransferScreenState,
        accept: (TransferEvent) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        val recipientFocusRequester = remember { FocusRequester() }
        val amountFocusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current

        // The inner column takes weight 1f and scrolls, so the top bar and the primary button stay
        // fixed while only the form between them scrolls.
        Column(
            modifier =
                modifier
                    .fillMaxSize()
                    .padding(top = 36.dp)
                    .padding(horizontal = 16.dp)
                    .systemInsetsPadding(),
        ) {
            // remember keyed on accept keeps the same lambda instance across recompositions as
            // long as accept is unchanged; the other remembered callbacks below follow the same
            // pattern.
            val onBack = remember(accept) { { accept(TransferEvent.BackToEvent) } }
            TransferTopBar(
                TopBarTitle.Text(state.title),
                Modifier.padding(top = 12.dp, bottom = 16.dp),
                onBack,
            )

            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .weight(1f)
                        .padding(top = 8.dp, bottom = 12.dp),
            ) {
                RecipientSection(state, Modifier.fillMaxWidth(), recipientFocusRequester, accept)
                Spacer(Modifier.padding(top = 24.dp))

                // Sends the event only when the field gains focus, not when it loses it.
                val focusListener =
                    remember(accept) {
                        { it: FocusState -> if (it.isFocused) accept(TransferEvent.AmountFocusedEvent) }
                    }
                val amountModifier =
                    Modifier
                        .onFocusChanged(focusListener)
                        .focusRequester(amountFocusRequester)

                val currency = state.currencyCode
                // Either a plain string resource id or a formatted text resource
                val commissionText: Any =
                    when {
                        // A commission of zero or less always shows the plain no-commission
                        // string, whatever the promo state is.
                        state.commission <= 0.0 -> {
                            R.string.transfer_main_transfer_without_commission
                        }
                        // The fee is the commission treated as a percent of the amount. For
                        // example, commission 1.0 and amount 200000 gives 1.0 / 100.0 * 200000 =
                        // 2000, which goes through formatAmount with the currency code appended.
                        state.commission > 0.0 && !state.promoInfo.isPromo -> {
                            UiText.Resource(
                                R.string.transfer_m2m_main_transfer_commission,
                                state.commission,
                                "${formatAmount(state.commission / 100.0 * state.amountValue)} ${state.currencyCode}",
                            )
                        }
                        // Commission is waived while the promo is on and the amount does not
                        // exceed the remaining promo amount. Past it this branch is skipped
                        // and the else branch shows the regular fee again.
                        state.commission > 0.0 && state.promoInfo.isPromo &&
                            (state.amountValue <= state.remainingPromo) -> {
                            R.string.transfer_main_transfer_without_commission
                        }
                        else -> {
                            UiText.Resource(
                                R.string.transfer_m2m_main_transfer_commission,
                                state.commission,
                                "${formatAmount(state.commission / 100.0 * state.amountValue)} ${state.currencyCode}",
                            )
                        }
                    }

                // An amount error takes precedence over a limit error. Whichever one is present
                // replaces the commission text as the caption and sets isError.
                val amountError = state.amountError ?: state.limitError
                val amountText = state.amountText

                val amountAnnotated =
                    buildAnnotatedString {
                        // A blank amount is displayed as "0.00", and a blank currency as "UZS" in
                        // the smaller 12sp span; the value passed to the model stays the raw
                        // amountText.
                        append(amountText.ifBlank { "0.00" })
                        withStyle(SpanStyle(fontSize = 12.sp)) {
                            append(" ${currency.ifBlank { "UZS" }}")
                        }
                    }

                val inputModel =
                    AmountInputModel.create(
                        value = amountText,
                        title = R.string.transfer_m2m_main_transfer_amount_title,
                        text = amountAnnotated,
                        caption = amountError ?: commissionText,
                        isError = amountError != null,
                        isLoading = state.isLoading,
                        transformation = AmountTransformation(currency),
                        keyboardType = KeyboardType.Number,
                        singleLine = true,
                    )

                val magnetIcon = DrawableIcon(R.drawable.magnet)
                val senderCard = state.senderCard
                val selectedCard = senderCard.selectedCard
                val isLoading = state.isLoading
                val recipientState = state.recipientState
                // The icon is enabled only when the sender cards have finished loading, a card is
                // selected, the recipient is ready or selected, and the screen is not loading.
                val isMagnetEnabled =
                    !senderCard.isLoading && selectedCard != null &&
                        (recipientState is ReadyRecipient || recipientState is SelectedRecipient) && !isLoading

                val onTransferButtonClick = remember(accept) { { accept(TransferEvent.MagnetEvent) } }
                val trailingAction = TrailingAction.Icon(onTransferButtonClick, magnetIcon, isMagnetEnabled)

                val textChangeListener =
                    remember(accept) {
                        { text: String -> accept(TransferEvent.TransferAmountChangedEvent(text)) }
                    }

                AmountInputField(
                    model = inputModel,
                    onValueChange = textChangeListener,
                    modifier = amountModifier,
                    trailingAction = trailingAction,
                )
                Spacer(Modifier.height(24.dp))

                // The promo block is composed only when maxPromoLimit is positive; with zero the
                // screen has no promo controls at all.
                if (state.maxPromoLimit > 0.0) {
                    val openPromoDetails =
                        remember(accept) { { accept(TransferEvent.OpenPromoDetailsBottomSheetEvent) } }
                    val onUsePromoToggle =
                        remember(accept) {
                            {
                                // The toggle's new Boolean value is ignored. UpdatePromoUsingEvent
                                // carries no value, so the store alone decides the resulting promo
                                // state.
                                _: Boolean ->
                                accept(TransferEvent.UpdatePromoUsingEvent)
                            }
                        }
                    PromoBlock(state.promoInfo, Modifier, openPromoDetails, onUsePromoToggle)
                }
            }

            // Locale.US fixes the grouping to commas, which are then turned into spaces. For
            // example, 1234567.5 is formatted as "1,234,567.50" and becomes "1 234 567.50"
            // followed by the currency code.
            val buttonLabel =
                UiText.Resource(
                    R.string.transfer_m2m_main_transfer_button_text,
                    "${String.format(Locale.US, "%,.2f", state.remainingPromo).replace(",", " ")} ${state.currencyCode}",
                )
            val isButtonLoading = state.isButtonLoading
            // The first matching case wins, so a pending button load disables the button before
            // any form check runs. Only Enabled versus Disabled feeds the model; the Boolean
            // inside Disabled is not read here.
            val buttonState =
                when {
                    isButtonLoading -> ButtonState.Disabled(true)
                    state.isLoading -> ButtonState.Disabled(false)
                    state.senderCard.selectedCard == null -> ButtonState.Disabled(false)
                    state.recipientState is LoadingRecipient -> ButtonState.Disabled(false)
                    state.recipientState is FailedRecipient -> ButtonState.Disabled(false)
                    state.amountError != null -> ButtonState.Disabled(false)
                    state.amountValue <= 0.0 -> ButtonState.Disabled(false)
                    !state.isFormValid -> ButtonState.Disabled(false)
                    else -> ButtonState.Enabled
                }
            val buttonModel =
                ButtonModel.create(
                    text = buttonLabel,
                    style = ButtonStyle.PrimaryStyle,
                    enabled = buttonState is ButtonState.Enabled,
                    isLoading = isButtonLoading,
                )
            // The keyboard is hidden and focus cleared before the click event, so no field still
            // holds focus when the store handles the transfer.
            PrimaryButton(
                model = buttonModel,
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                onClick = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    accept(TransferEvent.TransferClickEvent)
                },
            )

            // The dialog stays composed for as long as the state carries infoDialog. Dismissing it
            // only sends an event, so it closes only once the store clears that field.
            val infoDialog = state.infoDialog
            if (infoDialog != null) {
                val onDismissDialog = remember(accept) { { accept(TransferEvent.DismissDialogEvent) } }
                TransferInfoDialog(infoDialog.title, infoDialog.message, onDismissDialog)
            }
        }

        // The effect restarts only when focusRequest changes by equality. A null request does
        // nothing; otherwise isAmount picks the amount field over the recipient field, and the
        // keyboard is shown after the focus request.
        LaunchedEffect(state.focusRequest) {
            val request = state.focusRequest ?: return@LaunchedEffect
            if (request.isAmount) amountFocusRequester.requestFocus() else recipientFocusRequester.requestFocus()
            keyboardController?.show()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Labels are collected while the view lifecycle is at least CREATED, and each one goes to
        // handleLabel. Collection is cancelled when the view lifecycle is destroyed.
        val labels = viewModel.labels()
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                labels.collect { label -> handleLabel(label) }
            }
        }

        // The listener is registered on the activity's fragment manager rather than this
        // fragment's, and it is tied to the view lifecycle, so it is removed when the view is
        // destroyed. Each result bundle is passed unchanged to the store.
        activity?.supportFragmentManager?.setFragmentResultListener("RESULT_ARGUMENT", viewLifecycleOwner) {
            _: String,
            bundle: Bundle,
            ->
            viewModel.onFragmentResult(bundle)
        }
    }
}
