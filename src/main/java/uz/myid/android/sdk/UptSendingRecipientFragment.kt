package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import uz.anormobile.retail.R
import uz.gallenex.feature.upt.sending.confirm.args.UptSendingConfirmArgs
import uz.gallenex.feature.upt.sending.recipient.args.UptSendingRecipientArgs

/*
 * The UPT sending flow's recipient step (UptSendingRecipientFragment, opened by CallbackDispatcher
 * case 23), and what its first-commit store UptRecipientStore names and no file holds: its reducer and
 * executor, and a router on the UPT flow's confirmation (its interface is the first commit's CardsFeatureStore). Written from
 * their callers: the state's last and first names, the store's four actions and its two labels.
 */

/** The recipient step's store: the first commit's interface, under the name UptRecipientStore gives it. */
typealias RecipientStore = CardsFeatureStore

/** The last name (ErrorMessage) and the first name (TextMessage), as the state holds them. */
class UptSendingRecipientReducer : Reducer<UptSendingRecipientState, Message2> {
    override fun reduce(state: UptSendingRecipientState, message: Message2) = when (message) {
        is Message2.ErrorMessage -> state.copy(lastName = message.value)
        is Message2.TextMessage -> state.copy(firstName = message.value)
    }
}

/** The names go to the state; confirm hands the transfer with the names on to the confirmation; dismiss closes. */
class UptSendingRecipientExecutor : MviStore<ScreenAction, StoreAction, UptSendingRecipientState, Message2, UptSendingConfirmIntent> {
    private var observer: MviStore.StoreObserver<UptSendingRecipientState, Message2, StoreAction, UptSendingConfirmIntent>? = null

    override fun subscribe(observer: MviStore.StoreObserver<UptSendingRecipientState, Message2, StoreAction, UptSendingConfirmIntent>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
    }

    override fun dispatch(action: StoreAction) = Unit

    override fun accept(intent: ScreenAction) {
        val observer = observer ?: return
        when (intent) {
            is ScreenAction.ValueAction -> observer.onMessage(Message2.ErrorMessage(intent.value))
            is ScreenAction.TextAction -> observer.onMessage(Message2.TextMessage(intent.value))
            ScreenAction.DismissAction -> observer.onLabel(UptSendingConfirmIntent.Dismiss)
            ScreenAction.ConfirmAction -> {
                val state = observer.state
                val args = state.args ?: return
                if (state.lastName.isBlank() || state.firstName.isBlank()) return
                observer.onLabel(
                    UptSendingConfirmIntent.Confirm(
                        UptSendingConfirmArgs(
                            args.country, args.sendingTypeId, args.sendingTypeName, args.exchangeRate, args.exchangeRateForLimitUpdate,
                            args.amount, args.commissionAmount, args.totalAmount, args.senderCurrency, args.receiverCurrency,
                            args.sender, args.additionalParams, state.firstName.trim(), state.lastName.trim(),
                        )
                    )
                )
            }
            else -> Unit
        }
    }
}

/** The confirmation over the activity's screens, and back. */
class UptSendingRecipientRouter(private val activity: FragmentActivity) : UptSendingConfirmRouter {
    override fun openConfirm(args: UptSendingConfirmArgs) =
        AmountFormatter.openFragment(activity.supportFragmentManager, UptSendingConfirmFragment().apply { setScreenArgs(args) }, true, true)

    override fun close() {
        activity.supportFragmentManager.popBackStack()
    }
}

/** The recipient's last and first names, then continue to the confirmation. */
class UptSendingRecipientFragment : BaseFragment2() {

    val store: UptRecipientStore by viewModel(Lifecycle.State.CREATED) {
        UptRecipientStore(setOf(UptSendingRecipientExecutor()), object : AnalyticsHandler {}, StoreFactory, requireArguments().argsFor<UptSendingRecipientArgs>())
    }

    @Composable
    override fun Content() {
        val state by stateFlow(store).collectAsState()
        Column(Modifier.fillMaxSize().background(AppTheme.colors.background).padding(16.dp)) {
            Header(state = HeadingHeader(text = stringResource(R.string.upt_title) + ": " + stringResource(R.string.upt_recipient)), onBackClick = { store.accept(ScreenAction.DismissAction) })
            OutlinedTextField(state.lastName, { store.accept(ScreenAction.ValueAction(it)) }, Modifier.fillMaxWidth().padding(top = 16.dp),
                label = { Text(stringResource(R.string.upt_recipient_last_name)) })
            OutlinedTextField(state.firstName, { store.accept(ScreenAction.TextAction(it)) }, Modifier.fillMaxWidth().padding(top = 8.dp),
                label = { Text(stringResource(R.string.upt_recipient_first_name)) })
            ButtonMaker(R.string.common_continue, Modifier.fillMaxWidth().padding(top = 16.dp), enable = state.lastName.isNotBlank() && state.firstName.isNotBlank()) {
                store.accept(ScreenAction.ConfirmAction)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val router = UptSendingRecipientRouter(requireActivity())
        observe(labelFlow(store), viewLifecycleOwner) { label ->
            when (label) {
                is UptSendingConfirmIntent.Confirm -> router.openConfirm(label.args)
                UptSendingConfirmIntent.Dismiss -> router.close()
                else -> Unit
            }
        }
    }
}
