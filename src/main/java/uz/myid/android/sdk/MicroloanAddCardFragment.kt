/*
 * Shows the microloan add-card screen as a Compose fragment backed by a store. A dependency
 * component is built lazily from resolved dependencies and the fragment's parcelable arguments,
 * and the store comes from that component. The UI sends user actions to the store, and the store
 * emits navigation events that onCreate turns into navigator calls. Screens opened this way return
 * results to handleNavResult, which turns each result back into a store action.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import uz.myid.android.sdk.NavResult
import uz.gallenex.feature.microloan.add.card.args.MicroloanAddCardArgs
import uz.myid.android.sdk.AddCardLabel as NavEvent
import uz.myid.android.sdk.MicroloanAddCardCardWrapper as CardWrapper
import uz.myid.android.sdk.MicroloanAddCardStoreType as MicroloanStore

class MicroloanAddCardFragment : BaseFragment2() {

    /**
     * Built on first access to value, so arguments must already be set on the fragment before the
     * store or navigator is used; requireArguments throws otherwise.
     */
    private val depsHolder = depsLazy { bindScope ->
        MicroloanAddCardComponent(
            resolveDepsForComponentWithArgs<QrPaymentDependencies, MicroloanAddCardArgs>(bindScope),
            requireArguments().requireParcelable<MicroloanAddCardArgs>(),
        )
    }

    private val viewModelHolder: StoreLazyDelegate<MicroloanStore> = StoreLazyDelegate(
        this,
        MicroloanStore::class.java.name,
        Lifecycle.State.CREATED,
    ) {
        // The store instance is taken from the component's recipientsState and registered under
        // the store's class name.
        depsHolder.value.recipientsState
    }

    private val navigator: MicroloanFlowNavigator
        get() = depsHolder.value.navigator

    private val viewModel: MicroloanStore by viewModelHolder

    @Composable
    override fun Content() {
        val state = viewModel.state()

        // System back is not handled here directly; it is sent to the store as an action, so the
        // store decides what navigation follows.
        BackHandler(
            onBack = { viewModel.accept(CardScreenAction.NavigateBack) },
        )

        MicroloanAddCardScreen.AddCardContent(
            accept = viewModel::accept,
            state = state.value,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection starts in onCreate, and reading viewModel here also forces the store and the
        // component to be created at this point.
        viewModel.navEvent.collectWithLifecycle(lifecycle = lifecycle) { navEvent: NavEvent ->
            when (navEvent) {
                NavEvent.GoBack -> navigator.goBack()
                NavEvent.OpenAddCard -> {
                    // Reuses the same arguments this fragment was opened with.
                    navigator.openAddCard(args = requireArguments().requireParcelable<MicroloanAddCardArgs>())
                }

                is NavEvent.SetListenerAndGoBack -> {
                    // The listener is set before goBack, so it is registered by the time this
                    // screen is left.
                    navigator.setListener(navEvent.listener)
                    navigator.goBack()
                }

                is NavEvent.OpenSelectCard -> {
                    navigator.openSelectCard(args = navEvent.args).load(
                        lifecycleOwner = viewLifecycleOwner,
                        invokeUnit = ::handleNavResult,
                    )
                }

                is NavEvent.OpenSmsConfirmation -> {
                    // Bound to the fragment itself rather than its view lifecycle
                    navigator.openSmsConfirmation(
                        args = navEvent.args,
                    ).load(
                        lifecycleOwner = this,
                        invokeUnit = ::handleNavResult,
                    )
                }

                is NavEvent.ShowError -> {
                    // A null message is shown as an empty string.
                    navigator.showError(message = navEvent.message.orEmpty())
                }

                is NavEvent.OpenCardSelectorDialog -> {
                    navigator.createSelectorDialog(
                        fragmentManager = requireActivity().supportFragmentManager,
                    ).load(
                        lifecycleOwner = viewLifecycleOwner,
                        invokeUnit = ::handleNavResult,
                    )
                }
            }
        }
    }

    /**
     * Turns results returned by opened screens into store actions; result types not matched below
     * are ignored.
     */
    fun handleNavResult(effect: NavResult) {
        when (effect) {
            is CardNumberHolder -> {
                viewModel.accept(CardScreenAction.CardNumberEntered(number = effect.cardNumber))
                // Sent after the card number, using the holder's alias as the expiry value, with
                // null mapped to an empty string.
                viewModel.accept(CardScreenAction.CardExpireEntered(expire = effect.alias.orEmpty()))
            }

            is CardWrapper -> {
                viewModel.accept(CardScreenAction.CardSelected(card = effect.card))
            }

            is SmsConfirmed -> {
                viewModel.accept(CardScreenAction.SmsSuccessfullyConfirmed)
            }
        }
    }
}
