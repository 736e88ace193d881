/*
 * Renders a Compose screen for entering a transfer amount and wires it to a store that the
 * fragment gets through a holder and a DI component. Each state emission recomposes ScreenContent.
 * User actions are sent back to the store as ScreenEvent values through accept. One-off news from
 * the store is collected on the view lifecycle and passed to handleNews. Every resume sends
 * EventMarker, so the store is notified each time the screen comes back to the foreground.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import uz.myid.android.sdk.amountInputDoubleField as buildDoubleFieldModel
import uz.myid.android.sdk.AsiaPayReceivingAmountEvent as ScreenEvent
import uz.myid.android.sdk.AsiaPayReceivingAmountState as AsiaPayAmountInputState
import uz.myid.android.sdk.AmountInputHeader as Header
import uz.myid.android.sdk.AmountInputTitle as TextSource
import uz.myid.android.sdk.AmountInputButtonState as ButtonState
import uz.myid.android.sdk.AmountInputDoubleFieldInput as DoubleFieldInput
import uz.myid.android.sdk.AmountInputMessageBlock as BottomSheetMessageBlock
import uz.myid.android.sdk.AmountInputPopupHost as PopupHost
import uz.myid.android.sdk.AmountInputAlertHost as AlertHost
import uz.myid.android.sdk.AmountInputCellItem as CellItem
import uz.myid.android.sdk.AmountInputCellModel as CellModel
import uz.myid.android.sdk.AmountInputCellLeading as CellLeading
import uz.myid.android.sdk.AmountInputCellContent as CellContent
import uz.myid.android.sdk.AmountInputCellTrailing as CellTrailing
import uz.myid.android.sdk.AmountInputCellText as CellText
import uz.myid.android.sdk.AmountInputAvatarModel as AvatarModel
import uz.myid.android.sdk.AmountInputAvatarImages as AvatarImages
import uz.myid.android.sdk.AmountInputImageSource as ImageSource
import uz.myid.android.sdk.AmountInputAvatarShape as AvatarShape
import uz.myid.android.sdk.AmountInputAvatarSize as AvatarSize
import uz.myid.android.sdk.AmountInputIconView as IconView
import uz.myid.android.sdk.AmountInputIconModel as IconModel
import uz.myid.android.sdk.AmountInputIconSource as IconSource
import uz.myid.android.sdk.amountInputCardSelectorTitleCell as cardSelectorTitleCell
import uz.myid.android.sdk.StoreLazyDelegate as StoreHolder
import uz.gallenex.feature.asia.pay.amount.input.impl.model.AbstractCellModel
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.anormobile.retail.R

class AmountInputFragment : BaseFragment2() {

    /**
     * The component is built from AmountInputDeps found by findDeps. The store factory below reads
     * it, so it must be resolvable before the store is first requested.
     */
    private val component by bindDeps<AmountInputComponent> {
        AmountInputComponentImpl(findDeps<AmountInputDeps>())
    }

    /**
     * The holder is given the store's class name and Lifecycle.State.CREATED, and its lambda
     * creates the store through component.store().
     */
    private val viewModelHolder = StoreHolder(
        this,
        AsiaPayAmountInputStore::class.java.name,
        Lifecycle.State.CREATED,
    ) { component.store() }

    /**
     * Every read delegates to viewModelHolder.get(). Content, onResume and onViewCreated all reach
     * the store through this getter.
     */
    val viewModel: AsiaPayAmountInputStore
        get() = viewModelHolder.get()

    @Composable
    override fun Content() {
        // collectAsState turns the store's stateFlow into Compose state, so each new emission
        // recomposes ScreenContent with the latest snapshot.
        val uiState by viewModel.stateFlow.collectAsState()

        ScreenContent(
            state = uiState,
            accept = viewModel::accept,
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume after creation and again on every later return to this screen.
        viewModel.accept(ScreenEvent.EventMarker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val news = viewModel.news
        val lifecycleOwner = viewLifecycleOwner
        // News collection is scoped to viewLifecycleOwner, not the fragment, so it is cancelled
        // when the view is destroyed. If the fragment's view is recreated, onViewCreated runs
        // again and starts a fresh collector.
        lifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle restarts the collect block whenever the view lifecycle reaches
            // CREATED again and cancels it when the lifecycle drops below that state.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                news.collect { handleNews(it) }
            }
        }
    }

    @Composable
    fun ScreenContent(
        state: AsiaPayAmountInputState,
        accept: (ScreenEvent) -> Unit,
    ) {
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 36.dp, end = 16.dp, bottom = 12.dp),
        ) {
            Header(
                titleText = TextSource.Res(R.string.asia_pay_transfer_from_russia),
                onBack = { accept(ScreenEvent.ExitScreen) },
            )

            Spacer(Modifier.height(24.dp))

            CardSelectorSection(
                card = state.selectedCard,
                onClick = {
                    accept(ScreenEvent.OpenCardSelector)
                },
            )

            Spacer(Modifier.height(24.dp))

            // Hint selection works as follows. With a destination card, an AbstractHumoCard gives
            // the Humo text and any other card type gives the Uzcard text. Without a destination
            // card, a non-null monthlyLimit gives the monthly-limit text. If both are absent, the
            // hint is null.
            val hintDestinationCard = if (state.destinationCard != null) {
                when (state.destinationCard) {
                    is AbstractHumoCard -> R.string.asia_pay_amount_input_up_to_9mln_to_humo
                    else -> R.string.asia_pay_amount_input_up_to_16mln_to_uzcard
                }
            } else {
                if (state.monthlyLimit != null) {
                    R.string.asia_pay_amount_input_enter_an_amount_less_than_the_monthly_limit
                } else {
                    null
                }
            }

            // buildDoubleFieldModel takes positional arguments, so their order must match its
            // parameters. The last two pass whether a card is selected and whether calculation is
            // in progress. Edits in the first field send TextChangedAction and edits in the second
            // send TextSubmitAction.
            DoubleFieldInput(
                state = buildDoubleFieldModel(
                    state.sendAmount,
                    state.receiveAmount,
                    state.exchangeRate,
                    hintDestinationCard,
                    state.isAmountOverLimit,
                    state.selectedCard != null,
                    state.isCalculating,
                ),
                onLkrChanged = {
                    accept(ScreenEvent.TextChangedAction(it))
                },
                onKztChanged = {
                    accept(ScreenEvent.TextSubmitAction(it))
                },
                modifier = Modifier.padding(bottom = 24.dp),
            )

            // The block is shown only while state.message is non-null. Its primary button sends
            // ResetStateAction and its secondary button sends ResetStateAltAction.
            state.message?.let { message ->
                BottomSheetMessageBlock(
                    operationSideEffect = message,
                    textColor = AppTheme.colors.textSecondary,
                    onPrimaryClick = {
                        accept(ScreenEvent.ResetStateAction)
                    },
                    onSecondaryClick = {
                        accept(ScreenEvent.ResetStateAltAction)
                    },
                )
            }

            // The weighted spacer takes all remaining column height, which pushes the button and
            // hosts to the bottom of the column.
            Spacer(Modifier.weight(1f))

            // Continue stays disabled while something is loading or the entered data is not ready
            val buttonState = when {
                // The first matching branch wins, so busy flags take priority. For example,
                // isLoading true together with isAmountOverLimit true gives Disabled(true), which
                // shows a spinner, rather than Disabled(false).
                state.isCalculating -> ButtonState.Disabled(true)
                state.isLoading -> ButtonState.Disabled(true)
                state.isProcessing -> ButtonState.Disabled(true)
                state.isAmountOverLimit -> ButtonState.Disabled(false)
                state.selectedCard == null -> ButtonState.Disabled(false)
                else -> ButtonState.Enabled
            }
            // The button state is flattened into two flags for ButtonStyles.create. Enabled never
            // shows loading, and Disabled carries its own loading flag.
            val (isEnabled, isLoading) = when (buttonState) {
                is ButtonState.Disabled -> false to buttonState.isLoading
                is ButtonState.Enabled -> true to false
            }

            PrimaryButton(
                model = ButtonStyles.create(
                    textRes = R.string.common_continue,
                    isEnabled = isEnabled,
                    isLoading = isLoading,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                onClick = {
                    accept(ScreenEvent.PrimaryClick)
                }
            )
            // A popup action sends BasePopupReceiver(true).
            PopupHost(
                popup = state.popup,
                onAction = {
                    accept(ScreenEvent.BasePopupReceiver(true))
                },
            )
            // The primary click and dismiss both send BasePopupReceiver(true). An outside click
            // instead sends ExitScreen, the same event as the header back action.
            AlertHost(
                alertState = state.alert,
                onPrimaryClick = {
                    accept(ScreenEvent.BasePopupReceiver(true))
                },
                onDismiss = {
                    accept(ScreenEvent.BasePopupReceiver(true))
                },
                onOutsideClick = {
                    accept(ScreenEvent.ExitScreen)
                },
            )
        }
    }

    /**
     * Shows a title row and a card row stacked vertically, and both rows call onClick. The arrow
     * icon is drawn over the column inside the same centered Box.
     */
    @Composable
    fun CardSelectorSection(
        card: AbstractCellModel?,
        onClick: () -> Unit = {},
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CellItem(
                    model = cardSelectorTitleCell,
                    modifier = Modifier
                        .padding(bottom = 2.dp)
                        .clickable { onClick() },
                )
                // When no card is selected, a placeholder cell is used instead. It has a circular
                // medium avatar with null image sources and the select-card text as its title.
                CellItem(
                    model = card?.toCell() ?: CellModel.create(
                        leading = CellLeading.Avatar(
                            AvatarModel.create(
                                AvatarImages(ImageSource(null), ImageSource(null)),
                                AvatarShape.Circle,
                                AvatarSize.Medium,
                            )
                        ),
                        content = CellContent.Empty,
                        trailing = CellTrailing.Empty,
                        isEnabled = true,
                        title = CellText(R.string.amirsoy_payment_select_card_text),
                    ),
                    modifier = Modifier.padding(top = 2.dp),
                    onClick = onClick,
                )
            }
            // The icon is declared after the Column, so it is drawn above both cells and centered
            // in the Box by contentAlignment.
            IconView(
                IconModel.create(IconSource.Image(ImageSource(R.drawable.icon_arrow_down))),
                Modifier,
            )
        }
    }
}
