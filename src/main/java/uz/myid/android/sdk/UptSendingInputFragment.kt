/*
 * Shows the Compose screen where the user picks a sender card and enters an amount for a transfer.
 * The screen renders the state of a store obtained from a dependency component, and it sends every
 * user event back to that store as a UptInputAction through accept. One-off labels from the store
 * are collected in onViewCreated and turned into navigator calls: showing a message, closing, or
 * opening a wallet picker. Because the store's factory reads stateHolder, the first access to
 * viewModel also builds the component.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.compose.foundation.layout.Arrangement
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
import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.common.card.manager.filter.wallet.CurrencyWalletFilter
import uz.gallenex.feature.upt.sending.input.args.UptSendingInputArgs
import uz.anormobile.retail.R

class UptSendingInputFragment : BaseComposeFragment() {

    /**
     * The component is built lazily on first access from the UptSendingInputArgs in the fragment
     * arguments, so it cannot be used before the arguments are set.
     */
    private val stateHolder by bindDeps<UptSendingInputComponent> {
        val args = requireArguments().requireArgsOf<UptSendingInputArgs>()
        // Dependencies come from the parent fragments or the activity; missing ones throw.
        UptSendingInputComponentImpl(findDeps<AstraSendServices>(), args)
    }

    /**
     * The store comes from the component rather than being constructed here, so the fragment and
     * the navigator calls below share the same component instance.
     */
    private val viewModel by viewModel<UptSendingInputStore>(Lifecycle.State.CREATED) {
        stateHolder.viewModel()
    }

    @Composable
    override fun Content() {
        // collectAsState recomposes Content each time the store emits a new state, and every child
        // below reads only this snapshot.
        val state by viewModel.state.collectAsState()

        SendingContent(
            state = state,
            accept = viewModel::accept,
        )
    }

    @Composable
    private fun SendingContent(
        state: UptSendingInputScreenState,
        accept: (UptInputAction) -> Unit,
    ) {
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 36.dp,
                end = 16.dp,
                bottom = 16.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The title joins two string resources with ": ". The header's back arrow sends the
            // same Cancel action as the system back press.
            Header(
                state = HeadingHeader(
                    text = stringResource(
                        id = R.string.upt_title
                    ) + ": " + stringResource(
                        id = R.string.international_transfer_send_tab
                    ),
                ),
                onBackClick = {
                    accept(UptInputAction.Cancel)
                }
            )

            // weight(1f) gives the scrolling middle all the height left over after the header and
            // footer, so the footer stays pinned while long content scrolls.
            Column(
                modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                StyledText(
                    text = R.string.upt_step_2,
                    modifier = Modifier.padding(vertical = 8.dp),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textSecondary,
                )

                // Tapping the card section asks the store to start card selection. The store
                // answers with a Wallets label, which is handled in onViewCreated.
                SenderCardSection(
                    card = state.senderCardItem(),
                    onClick = {
                        accept(UptInputAction.SelectCard)
                    },
                )

                // The currency shown beside the amount is the receiver currency, which stays null
                // until summaryInfoModel arrives. Each keystroke sends AmountInput, and the
                // keyboard's submit sends Submit.
                AmountInputSection(
                    amount = state.amount,
                    balance = state.validateAmount(),
                    userOneTimeLimitModel = state.userOneTimeLimitModel,
                    currencyType = state.summaryInfoModel?.receiverCurrency,
                    onInput = {
                        accept(UptInputAction.AmountInput(it))
                    },
                    onSubmit = {
                        accept(UptInputAction.Submit)
                    },
                )

                // The summary appears only once summaryInfoModel is set. Its currency label is the
                // name of the sender card's currency, or null when no card is selected.
                state.summaryInfoModel?.let {
                    val currencyType = state.senderCard?.amount?.currency
                    SummaryInfo(
                        summaryInfoModel = state.summaryInfoModel,
                        isRequesting = state.isRequesting,
                        typeCurrency = currencyType?.name
                    )
                }

                // This item appears only while amountInputState is non-null.
                state.amountInputState?.let { amountIncorrect ->
                    AvatarListItem(
                        amountIncorrect,
                        color = AppTheme.colors.backgroundSecondary,
                        onActionClose = {
                            accept(UptInputAction.Close)
                        },
                        onActionRetry = {
                            accept(UptInputAction.Close)
                        }
                    )
                }
            }

            SendingFooter(
                state = state,
                accept = accept,
            )
        }

        // The overlays are drawn after the Column and outside its padding, so they can cover the
        // whole screen.
        SendingOverlays(
            state = state,
            accept = accept,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Labels are collected only while the view lifecycle is at least CREATED. The wallet
        // picker opens with no preselection and an empty list, it is filtered to UZS and USD, and
        // its result goes to a listener bound to the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.toFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { effect ->
                    when (effect) {
                        is UptSendingInputLabel.Message -> {
                            // The navigator is fetched from the component on each label rather
                            // than being cached in the fragment.
                            stateHolder.navigator().showMessage(effect.text)
                        }

                        is UptSendingInputLabel.Close -> {
                            stateHolder.navigator().close()
                        }

                        is UptSendingInputLabel.Wallets -> stateHolder.navigator().pickWallet(
                            null,
                            emptyList(),
                            CurrencyWalletFilter(listOf(Currency.UZS, Currency.USD)),
                        ).load(viewLifecycleOwner, WalletPickedListener(this@UptSendingInputFragment))
                    }
                }
        }

        // The callback is bound to the view, so it lives until the view is destroyed; back
        // presses become a Cancel action and never pop the stack directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.accept(UptInputAction.Cancel)
        }
    }
}
