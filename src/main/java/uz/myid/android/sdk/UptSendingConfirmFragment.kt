/*
 * Shows the UPT transfer confirmation screen in Compose and connects it to a store taken from the
 * view model. The view model is built from the screen's dependencies and its
 * UptSendingConfirmArgs. Content collects the store's state and passes it to ConfirmContent
 * together with the store's accept function, so every user action becomes an
 * UptSendingConfirmIntent. Store labels are collected in onViewCreated as navigation actions and
 * carried out through the view model's router. System back is turned into the same Back intent as
 * the header arrow.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import uz.gallenex.feature.upt.sending.confirm.args.UptSendingConfirmArgs
import uz.anormobile.retail.R

class UptSendingConfirmFragment : BaseFragment2() {

    /**
     * Arguments must be set before first access, because requireArguments throws if the fragment
     * has none.
     */
    private val viewModel by bindDeps {
        val args = requireArguments().argsFor<UptSendingConfirmArgs>()
        UptSendingConfirmViewModelFactory(requireDeps(), args)
    }
    private val stateHolder by depsStore(Lifecycle.State.CREATED) {
        viewModel.store()
    }

    @Composable
    override fun Content() {
        val holder = stateHolder
        val state by holder.state.collectAsState()
        // A bound reference lets child composables send intents without holding the store itself.
        val accept = holder::accept
        ConfirmContent(state, accept)
    }

    @Composable
    fun ConfirmContent(
        state: UptSendingConfirmState,
        accept: (UptSendingConfirmIntent) -> Unit,
    ) {
        // Three stacked parts: the header, a scrolling middle, and the confirm block below it.
        Column(
            modifier = Modifier
                .padding(top = 36.dp, bottom = 16.dp)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Header(
                state = HeadingHeader(
                    text = stringResource(R.string.upt_title) + ": " + stringResource(R.string.international_transfer_send_tab),
                ),
                onBackClick = { accept(UptSendingConfirmIntent.Back) },
            )

            // weight(1F) gives this area whatever height remains, so long content scrolls here
            // while ConfirmTransfer stays visible under it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1F)
                    .verticalScroll(rememberScrollState())
                    .scrollableContent(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                AppText(
                    stringRes = R.string.upt_transfer_confirmation,
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.title,
                    modifier = Modifier.padding(vertical = 10.dp),
                )

                // Each detail section is drawn only once its part of the state is non-null.
                state.senderDetail?.let {
                    SenderDetailScreen(state = it, onClickEdit = { accept(UptSendingConfirmIntent.EditSender) })
                }

                state.transferDetail?.let { transferDetailModel ->
                    TransferDetailViews(transferDetail = transferDetailModel)
                }
            }

            ConfirmTransfer(state, accept)
        }

        // Placed outside the Column, so it takes no part in the column's spacing or padding.
        ErrorBottomSheet(state, accept)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Labels carry navigation actions, and both cases are forwarded to the view model's
        // router.
        stateHolder.labels.bindTo(viewLifecycleOwner, Lifecycle.State.CREATED) { action ->
            when (action) {
                is UptSendingConfirmNavigation.Back -> {
                    viewModel.router().back()
                }
                is UptSendingConfirmNavigation.Navigate -> {
                    viewModel.router().navigate(action.screen)
                }
            }
        }

        // Registered with the view lifecycle as owner, so the callback is removed with the view.
        // Back is handled by the store instead of popping the screen directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            stateHolder.accept(UptSendingConfirmIntent.Back)
        }
    }
}
