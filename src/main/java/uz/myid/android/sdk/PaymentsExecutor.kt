package uz.myid.android.sdk

import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import uz.gallenex.feature.payments.data.model.item.PaymentCategoryTagId
import uz.gallenex.feature.payments.data.model.item.QuickActionId
import uz.gallenex.feature.payments.data.model.item.paymentCategoryChipsList

/**
 * The payments tab's executor: on start it loads the banners and the payment categories and
 * follows the list's scrolling; the screen's events become [PaymentCategoriesMessage]s for
 * [PaymentCategoriesReducer] or [DeeplinkAction] labels that open the next screen.
 */
internal class PaymentsExecutor(
    preferencesManager2: CoroutineDispatchers,
    cardsRouter: FeatureConfig,
    configurationManager: LanguageManager,
    router: ValueProvider,
    paymentsRepo: PaymentCategoryRepository,
    paymentApi: PaymentApi,
    fusedLocationProviderClient: FusedLocationProviderClient,
) : StoreExecutor<DetermineEvent, HomeAction, DeeplinkAction, PaymentsState>() {

    val coroutineDispatchers = preferencesManager2
    val languageManager = configurationManager
    val paymentRepository = paymentsRepo
    val paymentCategoryRestService = paymentApi

    /** The list's last visible positions, in order; ObserveScrolling hands each to the state. */
    val quickActionChannel = Channel<Int>(Channel.BUFFERED)

    /** Hands [message] to the reducer. */
    fun emit(message: PaymentCategoriesMessage) = sendEvent(message)

    override fun handleAction(action: HomeAction) {
        when (action) {
            HomeAction.RequestBanners -> viewModelScope.launch { requestBanners() }
            HomeAction.RequestPaymentCategories -> loadPaymentCategories()
            // The homes come from the MyHome feature; until it hands them over the section keeps
            // its skeleton rows.
            HomeAction.RequestMyHomes -> Unit
            HomeAction.ObserveScrolling -> viewModelScope.launch {
                val observer = ScrollObserverJob(this@PaymentsExecutor)
                for (position in quickActionChannel) observer(position)
            }
        }
    }

    override fun handleIntent(intent: DetermineEvent) {
        val state = currentState
        when (intent) {
            DetermineEvent.MyHomeCreateClick -> sendEffect(DeeplinkAction.OpenMyHomeCreateGroupScreen)
            DetermineEvent.MyHomeHeaderButtonClick -> sendEffect(DeeplinkAction.OpenMyHomeMainScreen)
            is DetermineEvent.HomeIdEvent -> sendEffect(DeeplinkAction.OpenMyHomeGroup(intent.homeId))
            DetermineEvent.ProfileLoadEvent -> sendEffect(DeeplinkAction.OpenMessage(state.entryPoint))
            DetermineEvent.RetryEvent -> loadPaymentCategories()
            is DetermineEvent.BooleanEventA -> emit(PaymentCategoriesMessage.LocationPermission(intent.value))
            is DetermineEvent.BooleanEventB -> emit(PaymentCategoriesMessage.GpsEnabled(intent.value))
            is DetermineEvent.ValueEvent<*> -> (intent.value as? PaymentCategoryTagId)?.let { tag ->
                emit(PaymentCategoriesMessage.Selected(tag, tag.filter(state.paymentCategoryListItems)))
            }
            is DetermineEvent.ItemEvent -> state.recipientsMap[intent.item.id.id]?.let { recipient ->
                sendEffect(DeeplinkAction.PaymentToRecipient(recipient, state.entryPoint))
            }
            is DetermineEvent.PaymentCategoryEvent -> with(intent.item.response) {
                sendEffect(
                    DeeplinkAction.OpenPaymentCategory(
                        isPrimary = isSubCategory,
                        isVerified = isActive,
                        count = subCategories?.size ?: 0,
                        paymentCategory = this,
                        label = intent.item.name,
                    )
                )
            }
            is DetermineEvent.QuickActionItemEvent -> sendEffect(
                DeeplinkAction.QuickAction(intent.item.listId as QuickActionId, state.selectedPaymentCategoryTag)
            )
            is DetermineEvent.BannerEvent -> intent.banner.deeplink?.let { sendEffect(DeeplinkAction.OpenDeeplink(it)) }
            DetermineEvent.BackEvent2 -> sendEffect(DeeplinkAction.Back)
            is DetermineEvent.IndexEvent -> viewModelScope.launch { executeIntentCoroutine5(intent) }
            DetermineEvent.EmptyEvent -> sendEffect(DeeplinkAction.OpenNotice(state.entryPoint))
            else -> Unit
        }
    }

    /**
     * Loading first, then Empty, Failed, or Loaded with the categories in their queue order; a
     * chip chosen before the reload filters the new list again.
     */
    private fun loadPaymentCategories() {
        emit(PaymentCategoriesMessage.Loading)
        viewModelScope.launch {
            paymentRepository.getPaymentCategories(languageManager.getLocale().language)
                .onSuccess { categories ->
                    if (categories.isEmpty()) {
                        emit(PaymentCategoriesMessage.Empty)
                        return@onSuccess
                    }
                    val items = PaymentCategoryTagId.All.filter(categories)
                    emit(PaymentCategoriesMessage.Loaded(paymentCategoryChipsList(), items))
                    currentState.selectedPaymentCategoryTag?.let { tag ->
                        emit(PaymentCategoriesMessage.Selected(tag, tag.filter(items)))
                    }
                }
                .onFailure { emit(PaymentCategoriesMessage.Failed) }
        }
    }
}

/** The executor under the name that the store holder and the location listener give it. */
internal typealias PaymentsHomeExecutor = PaymentsExecutor
