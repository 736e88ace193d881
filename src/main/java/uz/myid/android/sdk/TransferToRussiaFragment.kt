/*
 * Hosts the transfer-to-Russia screen. Content renders the store's state in Compose, and
 * onViewCreated collects the store's screen actions and turns each one into a navigation call
 * through CardTransferActions. A lazily built component supplies both the store's initial state
 * and the actions object, so both depend on that component being creatable. Results from card
 * pickers, the scanner, identification and recipient selection return through handler callbacks
 * bound to the view lifecycle. Activity results are forwarded into the store.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.common.card.manager.filter.card.EmptyCardFilter
import uz.gallenex.common.card.manager.filter.wallet.CurrencyWalletFilter
import uz.gallenex.common.card.manager.filter.wallet.EmptyWalletFilter

internal class TransferToRussiaFragment : BaseFragment3() {

    /**
     * Created on first access; the store factory and cardTransferActions both read this same
     * component instance.
     */
    private val depsLazy: Lazy<TransferToRussiaComponent> = lazyDeps(
        holderClass = TransferToRussiaComponent::class.java,
        depsClass = TransferToRussiaDeps::class.java,
        factoryDeps = ::TransferToRussiaComponent,
    )

    /**
     * Store tied to the CREATED state, with its initial state taken from the lazily built
     * component.
     */
    val model: TransferToRussiaStore by store(
        storeClass = TransferToRussiaStore::class.java,
        state = Lifecycle.State.CREATED,
        factory = { depsLazy.value.state },
    )

    /**
     * The getter reads through the lazy component each time instead of keeping its own copy of the
     * actions.
     */
    val cardTransferActions: CardTransferActions
        get() = depsLazy.value.cardTransferActions

    @Composable
    override fun Content() {
        // The cast throws at runtime if the store ever emits a state that is not
        // AsiaPayTransferState.
        val state by model.toStateHolder().collectAsState()
        (state as AsiaPayTransferState).TransferRussiaScreen(model::accept)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actions = model.toActionFlow()
        // The view lifecycle owner's scope cancels this collection when the view is destroyed, and
        // a new collection starts whenever the view is recreated.
        val lifecycleOwner = viewLifecycleOwner
        // Screen actions are handled while the view is at least created.
        lifecycleOwner.lifecycleScope.launch {
            actions
                .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect(
                    ActionCollector(
                        { action: ScreenAction ->
                            when (action) {
                                // Recipient picker: no preselected card, and neither cards nor
                                // wallets are filtered.
                                ScreenAction.LaunchCardSelector -> {
                                    cardTransferActions.pickCard(
                                        null,
                                        EmptyCardFilter,
                                        EmptyWalletFilter,
                                    ).load(
                                        lifecycleOwner = viewLifecycleOwner,
                                        callback = TransferToRussiaCardSelectedHandler,
                                    )
                                }

                                // Goes through the back dispatcher so that any registered back
                                // callbacks still run.
                                ScreenAction.CloseScreen -> {
                                    requireActivity().onBackPressedDispatcher.onBackPressed()
                                }

                                // Sender picker, unlike the recipient picker, allows only active
                                // cards and UZS wallets.
                                ScreenAction.LaunchSenderCardSelector -> {
                                    cardTransferActions.pickCard(
                                        null,
                                        SDKUtils.createActiveCardFilter(),
                                        CurrencyWalletFilter(Currency.UZS),
                                    ).load(
                                        lifecycleOwner = viewLifecycleOwner,
                                        callback = SenderCardResultHandler(this@TransferToRussiaFragment),
                                    )
                                }

                                is ScreenAction.OpenOtpConfirmationScreen -> {
                                    // The only action shown here that carries data; its args go
                                    // straight to the OTP confirmation screen.
                                    cardTransferActions.openOtpConfirmation(args = action.args)
                                }

                                // The scanner, identification and recipient selector each return
                                // through a new TransferToRussiaResultHandler bound to this
                                // fragment.
                                ScreenAction.OpenRecipientCardScanner -> {
                                    cardTransferActions.openRecipientCardScanner().load(
                                        lifecycleOwner = viewLifecycleOwner,
                                        callback = TransferToRussiaResultHandler(this@TransferToRussiaFragment),
                                    )
                                }

                                ScreenAction.OpenRemoteIdentificationScreen -> {
                                    cardTransferActions.openRemoteIdentification(
                                        context = requireActivity(),
                                    ).load(
                                        lifecycleOwner = viewLifecycleOwner,
                                        callback = TransferToRussiaResultHandler(this@TransferToRussiaFragment),
                                    )
                                }

                                ScreenAction.OpenRecipientSelector -> {
                                    cardTransferActions.openRecipientSelector().load(
                                        lifecycleOwner = viewLifecycleOwner,
                                        callback = TransferToRussiaResultHandler(this@TransferToRussiaFragment),
                                    )
                                }

                                // Going home needs the hosting activity; any action not matched
                                // above falls through and is ignored.
                                ScreenAction.GoToHomeScreen -> cardTransferActions.goToHome(requireActivity())
                                // The UPT recipient screen's actions never come here
                                else -> Unit
                            }
                        },
                        StrictErrorPolicy,
                    )
                )
        }
    }

    /**
     * Registered as a property initializer, so registration happens at construction, before the
     * fragment is created, as the activity result API requires.
     */
    val registerResult = registerForActivityResult(IntentResultContract()) {
        // Each result builds a new dispatcher around the store and passes the result to it.
        ActivityResultDispatcher(model).onResult(result = it)
    }
}
