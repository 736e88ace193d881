/*
 * Shows a transactions screen whose Compose content turns user actions into CardsEvent values for
 * a ProfileStore, and whose view-lifecycle collector turns the store's NavEvent stream into router
 * calls. The store and the router both come from a TransactionMainComponent, built from
 * ProductDependencies found among the parent holders or the fragment itself, together with the
 * TransactionMainArgument from the arguments bundle. The bundle must hold that argument before the
 * component is built, because building it reads the argument. The selected chip lives in a local
 * state flow that drives the paged transaction list.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import uz.gallenex.feature.transactions.main.args.TransactionMainArgument
import uz.gallenex.feature.transactions.main.data.model.chip.Latest

class TransactionsMainFragment :
    BaseFragment2() {


    val depsLazy: DepsLazy<ProductSectionsSource> =
        DepsLazy(this, ProductSectionsSource::class.java.name) {
            val scope = this
            // A holder is either the dependencies themselves or a provider that resolves them
            fun resolve(holder: BaseComponent): ProductDependencies? = when (holder) {
                is ProductDependencies -> holder
                is DepsProvider -> {
                    val resolved = holder.resolveDeps(scope, ProductDependencies::class.java)
                    if (resolved != null) {
                        // A provider that returns an object of some other type fails here with
                        // IllegalArgumentException instead of being skipped; a null result is
                        // allowed, so resolve returns null and the search moves on to the next
                        // holder.
                        require(resolved is ProductDependencies) {
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                ProductDependencies::class.java.name + ", received: " + resolved.javaClass.name
                        }
                    }
                    resolved as? ProductDependencies
                }
                else -> null
            }
            // Parent holders are tried first, the fragment itself last
            val deps: ProductDependencies = this@TransactionsMainFragment.parentDeps()
                .firstNotNullOfOrNull { resolve(it) }
                ?: (this@TransactionsMainFragment as? BaseComponent)?.let { resolve(it) }
                ?: throw IllegalStateException( ProductDependencies::class.java.name + " can not be provided from the parent")
            // The component takes both the dependencies that were found and the screen argument,
            // so a missing argument also makes this build fail.
            TransactionMainComponent(deps, getArgument())
        }


    /**
     * Reads the argument again on every call instead of caching it; requireArguments throws
     * IllegalStateException when the fragment has no bundle, and requireNotNull throws
     * IllegalArgumentException when the bundle has no entry under the argument class name.
     */
    fun getArgument(): TransactionMainArgument {
        val bundle = requireArguments()
        return requireNotNull(
            getParcelableCompat(
                bundle,
                TransactionMainArgument::class.java.name,
                TransactionMainArgument::class.java
            )
        )
    }

    /**
     * The store is created through depsLazy, so creating it needs the dependencies and the
     * argument to be resolvable.
     */
    val viewModelHolder: StoreLazyDelegate<ProfileStore> =
        StoreLazyDelegate(this, ProfileStore::class.java.name, Lifecycle.State.CREATED) { depsLazy.value.provideStore() }
    val viewModel: ProfileStore get() = viewModelHolder.get()

    /**
     * Because this is a getter, every read asks the component again instead of keeping a router in
     * a field.
     */
    val router: TransactionsMainRouter get() = depsLazy.value.provideRouter()

    /**
     * Starts at the Latest chip; only onChipClick changes it, and each change feeds stateFlow.
     */
    private val selectedCell = MutableStateFlow<TransactionChip>(Latest)

    @OptIn(ExperimentalCoroutinesApi::class)
    val stateFlow by lazy(LazyThreadSafetyMode.NONE) {
        selectedCell.transformLatest(
            TransactionsRecipientsFlowCollector(this)
        )
    }


    @Composable
    override fun Content() {
        // collectAsState recomposes Content whenever the store emits a new state.
        val state = viewModel.states().collectAsState()
        val accept = viewModel::accept
        val transactions = stateFlow.collectAsLazyPagingItems()
        val keyboard = LocalSoftwareKeyboardController.current
        // Every callback sends a CardsEvent to the store. onSearchChange also hides the keyboard,
        // when one exists, once the text is exactly 16 characters long. onChipClick updates
        // selectedCell before it notifies the store. A clicked transaction with a null card number
        // or name sends empty strings instead.
        TransactionsContent(
            state = state,
            pagingItems = transactions,
            modifier = Modifier.fillMaxWidth(),
            onSearchChange = {
                if (it.length == 16) keyboard?.hide()
                accept(CardsEvent.CardNumberChanged(it))
            },
            onBack = { accept(CardsEvent.NavigateToScanCardScreen) },
            onItemClick = { accept(CardsEvent.QuickActionSelected(it.id)) },
            onRefresh = {
                accept(CardsEvent.OpenRecipientList)
            },
            onChipClick = {
                selectedCell.value = it
                accept(CardsEvent.ChipSelected(it.id))
            },
            onTransactionClick = {
                val cardNumber = it.response.cardNumber ?: ""
                val fio = it.response.fio ?: ""
                accept(
                    CardsEvent.CardNumberAndFioSubmitted(cardNumber, fio),
                )
            },
            onLoadMore = {
                if (it) {
                    // Only a true flag reaches the store; a false flag sends no event.
                    accept(CardsEvent.OnCardNumberTextFieldFocused)
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a screen this fragment opened, so the
        // store can get ViewEvent more than once per instance.
        viewModel.accept(CardsEvent.ViewEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // toFlow yields NavEvent values from the store, and the when below maps each kind to a
        // single router call.
        val events = viewModel.toFlow()
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection pauses when the view lifecycle drops below STARTED and is cancelled with
            // the view, so navigation never runs against a stopped or destroyed view.
            events.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { navEvent ->
                    val innerRouter = router
                    // The router is fetched from the component again for each event.
                    when (navEvent) {
                        NavEvent.OpenPaymentByRequisitesScreen -> {
                            // This case uses the activity's fragment manager, while the recipient
                            // cases below pass parentFragmentManager.
                            innerRouter.openCardSelection(requireActivity().supportFragmentManager)
                        }

                        NavEvent.OpenCurrencyExchangeScreen -> {
                            innerRouter.openCurrencyExchange()
                        }

                        NavEvent.OpenBetweenMyCardsScreen -> {
                            // The entry point name comes from the argument, which is read again
                            // here, as in the card transfer case.
                            innerRouter.openCardDetails(
                                args =
                                    RecipientsScreenArgs(
                                        viewLifecycleOwner, parentFragmentManager
                                    ),
                                entryPoint = getArgument().entryPoint.name
                            )
                        }

                        is NavEvent.OpenCardTransfer -> {
                            innerRouter.transferToCard(
                                cardNumber = navEvent.cardNumber,
                                fio = navEvent.fio,
                                entryPoint = getArgument().entryPoint.name
                            )
                        }

                        NavEvent.OpenRecipientList -> {
                            val loadTariffsContinuation =
                                RecipientsScreenArgs(
                                    viewLifecycleOwner, parentFragmentManager
                                )
                            val method = innerRouter.openTransferRecipients(loadTariffsContinuation)
                            // The result of the recipients screen goes to a ResultDispatcher4
                            // bound to this fragment and scoped to the view lifecycle owner.
                            method.load(
                                viewLifecycleOwner,
                                ResultDispatcher4(this@TransactionsMainFragment)
                            )
                        }


                        NavEvent.NavigateToScanCardScreen -> {
                            val method = innerRouter.getResultFlow()
                            // Uses the same load pattern as the recipient list, but the result
                            // goes to a ViewModelEventForwarder.
                            method.load(viewLifecycleOwner, ViewModelEventForwarder(this@TransactionsMainFragment))

                        }

                        NavEvent.OpenAnorNasiyaP2PScreen -> {
                            innerRouter.showPinDialog()
                        }

                        NavEvent.OpenCreateInstallmentIssueScreen -> {
                            innerRouter.openCreateInstallmentIssue()
                        }

                        is NavEvent.ScheduledNavigation -> {
                            innerRouter.showDelay(navEvent.delayMillis)
                        }

                        is NavEvent.ShowMessage -> {
                            innerRouter.showErrorDialog(
                                navEvent.title,
                                navEvent.subtitle
                            )
                        }

                        is NavEvent.ShowDialog -> {
                            // The dialog event's title and subtitle are passed to openWebPage
                            // unchanged.
                            innerRouter.openWebPage(
                                title = navEvent.title,
                                subtitle = navEvent.subtitle,
                            )
                        }
                    }
                }
        }
    }

    companion object {
        /** The screen with its argument, which [getArgument] reads back. */
        fun newInstance(argument: TransactionMainArgument) =
            TransactionsMainFragment().apply { setParcelableArgument(argument) }
    }
}
