/*
 * Shows an installment screen in Compose, driven by an event store that emits states and one-shot
 * effects. The dependency component is built from the fragment's InstallmentMainArgs and a parent
 * InstallmentComponent, and the router, the store and the event sender are all read from it. In
 * onCreate the store's effects are handled one by one: most open a router screen on the activity's
 * fragment manager, one launches a text share chooser, one posts analytics, and Success, Cancel
 * and Retry call the optional host callbacks. Content subscribes to the store's state, sends UI
 * events to the store's accept, and renders a lazy list under a centered floating button.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.map
import uz.gallenex.common.analytics.logger.EventLogger
import uz.gallenex.feature.installment.main.args.InstallmentMainArgs
import uz.anormobile.retail.R

class InstallmentMainFragment : BaseFragment2() {

    private val depsHolder =
        bindDeps<InstallmentMainComponent> {
            // The args are read under the key InstallmentMainArgs' class name, and requireNotNull
            // throws IllegalArgumentException if they are missing, so the fragment must be created
            // with these arguments already set.
            val args = requireNotNull(
                requireArguments().getParcelableCompat(
                    InstallmentMainArgs::class.java.name,
                    InstallmentMainArgs::class.java,
                )
            )
            // The parent InstallmentComponent is looked up from this fragment and handed to the
            // child component together with the args.
            val deps = findDependencies<InstallmentComponent>(this@InstallmentMainFragment)
            InstallmentMainComponent.create(args = args, deps = deps)
        }

    /**
     * The store comes from the dependency lambda, which reads depsHolder.value, so creating it
     * also needs the arguments above.
     */
    private val storeHolder =
        beaverStore<InstallmentEventStore>(
            lifecycleState = Lifecycle.State.CREATED,
            dependency = {
                depsHolder.value.getStore()
            }
        )

    /**
     * The getter has no backing field, so it asks depsHolder.value for the router on every access.
     */
    private val router: InstallmentMainRouter
        get() = depsHolder.value.getMainRouter()

    private val eventStore: InstallmentEventStore by storeHolder

    /**
     * The host sets these callbacks; while one is null, the matching effect below does nothing
     * because of the safe call.
     */
    var onRetryAction: (() -> Unit)? = null

    var onSuccessAction: (() -> Unit)? = null

    var onCancelAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each branch turns one effect into navigation, a share intent, analytics or a host
        // callback, and the fragment keeps no state of its own.
        eventStore.labels.bindTo(this) { effect ->
            when (effect) {
                InstallmentEffect.Back -> {
                    router.onBack()
                }

                is InstallmentEffect.PeriodSelect -> {
                    // The listeners in the effect are passed straight to the router, and
                    // requireActivity throws if the fragment is not attached when the effect
                    // arrives.
                    router.openPeriodSelect(
                        maxSum = effect.maxSum,
                        limitChangeEnabled = effect.limitChangeEnabled,
                        listener = effect.listener,
                        repaymentListener = effect.repaymentListener,
                        fm = requireActivity().supportFragmentManager,
                    )
                }

                is InstallmentEffect.Confirmation -> {
                    // The leading false is a positional argument, and maxSum comes from the
                    // effect.
                    router.showConfirmation(
                        false,
                        effect.maxSum,
                        fm = requireActivity().supportFragmentManager,
                    )
                }

                is InstallmentEffect.InstallmentDetails -> {
                    router.showInstallmentDetails(
                        maxSum = effect.maxSum,
                        dialogResultCallback = effect.dialogResultCallback,
                        fm = requireActivity().supportFragmentManager,
                    )
                }

                is InstallmentEffect.Contract -> {
                    router.openContract(
                        contract = effect.contract,
                        fm = requireActivity().supportFragmentManager,
                    )
                }

                is InstallmentEffect.ShareText -> {
                    // ACTION_SEND with the text/plain type lets any app that accepts plain text
                    // receive effect.text as EXTRA_TEXT.
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, effect.text)
                        type = "text/plain"
                    }
                    // Passing a null title to createChooser gives the chooser no custom title.
                    val shareIntent = Intent.createChooser(sendIntent, null)
                    requireContext().startActivity(shareIntent)
                }

                is InstallmentEffect.Repayment -> {
                    router.openRepayment(
                        maxSum = effect.maxSum,
                        fm = requireActivity().supportFragmentManager,
                    )
                }

                InstallmentEffect.DatePicker -> {
                    router.showDatePicker(
                        fm = requireActivity().supportFragmentManager,
                    )
                }

                InstallmentEffect.Success -> {
                    // The fragment only forwards the outcome, and the host decides what Success
                    // means.
                    onSuccessAction?.invoke()
                }

                InstallmentEffect.Cancel -> {
                    onCancelAction?.invoke()
                }

                InstallmentEffect.Retry -> {
                    onRetryAction?.invoke()
                }

                is InstallmentEffect.SelectDefaultPeriod -> {
                    // The result of selectDefaultPeriod is observed with this fragment as
                    // lifecycle owner, and only non-null values post the installment calc
                    // analytics event, so null emissions are ignored.
                    router.selectDefaultPeriod(
                        period = effect.period,
                    ).observe(this) {
                        if (it != null) {
                            Analytics.postEvent(
                                event = AnornasiyaEvent.ANORNASIYA_INSTALLMENT_CALC,
                                category = AnalyticsCategory.INSTALLMENT_EVENT,
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time a view is created for the fragment, so a screen view event with the
        // flag true is sent for every such view.
        depsHolder.value.getEventSender().send(
            event = ScreenEventWithParams(
                AnornasiyaEvent.ANORNASIYA_VIEW.getValue(),
                AnalyticsCategory.INSTALLMENT_EVENT,
                true,
            ),
        )
    }

    /**
     * Passed as a function reference to InstallmentContent, so child composables log through the
     * same event sender the screen view uses.
     */
    private fun logAnalyticsEvent(event: EventLogger) {
        depsHolder.value.getEventSender().send(event = event)
    }

    @Composable
    override fun Content() {
        // Reading state.value inside composables makes them recompose when the store publishes a
        // new InstallmentMainState.
        val state = eventStore.states.subscribe()
        // Each UI event goes into the store through accept, and any resulting effects come back
        // through labels in onCreate.
        val onEvent: (InstallmentEvent) -> Unit = eventStore::accept
        val lazyListState = rememberLazyListState()
        // The button is only shown while the list is scrolled to its first item
        val firstVisibleItemIndex = remember {
            // derivedStateOf notifies readers only when the index itself changes, not on every
            // scroll offset change within an item.
            derivedStateOf { lazyListState.firstVisibleItemIndex }
        }

        // Zero content window insets stop the Scaffold from adding system bar padding, while the
        // padding it computes for its own slots is still applied below.
        Scaffold(
            floatingActionButton = {
                AnimatedVisibility(
                    visible = firstVisibleItemIndex.value == 0,
                    enter = fadeIn() + scaleIn(),
                    exit = fadeOut() + scaleOut()
                ) {
                    // A click sends CalculateClicked to the store; whatever follows is handled by
                    // the store and its effects.
                    ExtendedFloatingActionButton(
                        text = {
                            CommonText(
                                text = stringResource(id = R.string.feature_installment_201_100),
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    fontWeight = FontWeight.Medium,
                                    color = MaterialTheme.colorScheme.onPrimary
                                ),
                            )
                        },
                        icon = {
                            Icon(
                                painter = painterResource(R.drawable.id_feature_installment_card_icon),
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.onPrimary,
                            )
                        },
                        onClick = { onEvent(InstallmentEvent.CalculateClicked) },
                    )
                }
            },
            floatingActionButtonPosition = FabPosition.Center,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            content = { padding ->
                ToastProviderHost {
                    // The Scaffold padding is applied here so the list sits inside the area the
                    // Scaffold reserves.
                    Box(modifier = Modifier.padding(padding)) {
                        RenderScaffold(
                            store = eventStore,
                            state = state,
                            lazyListState = lazyListState,
                            onEvent = onEvent,
                        )
                    }
                }
            },
        )
    }

    @Composable
    private fun RenderScaffold(
        store: InstallmentEventStore,
        state: State<InstallmentMainState>,
        lazyListState: LazyListState,
        onEvent: (InstallmentEvent) -> Unit,
    ) {
        // The map is remembered per store, so a new mapped flow is not built on every
        // recomposition.
        val listItems = remember(store) { store.states.map { it.items } }.collectAsItems()
        // The same lazyListState drives the button's visibility in Content, so scrolling this list
        // shows or hides the button.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            state = lazyListState,
            content = {
                item {
                    // The whole body is a single lazy item.
                    RenderBody(
                        state = state,
                        onEvent = onEvent,
                    )
                }
            },
        )
    }

    @Composable
    private fun RenderBody(
        state: State<InstallmentMainState>,
        onEvent: (InstallmentEvent) -> Unit,
    ) {
        // When availableLimitInfo is null the action item is skipped, but the 8dp spacer and the
        // sections below still render.
        val availableLimitInfo = state.value.availableLimitInfo
        if (availableLimitInfo != null) {
            ActionItem(
                model = availableLimitInfo,
                onEvent = remember(onEvent) { { event: InstallmentEvent -> onEvent(event) } },
            )
        }
        Spacer(
            modifier = Modifier
                .height(8.dp),
        )
        // Content comes before settings, and this call order is the order they stack vertically in
        // the single list item.
        InstallmentContent(
            state = state,
            onEvent = onEvent,
            logAnalyticsEvent = ::logAnalyticsEvent,
        )
        // The settings section reads the same state and sends its events through the same onEvent
        // into the store.
        InstallmentSettings(
            state = state,
            onEvent = onEvent,
        )
    }
}
