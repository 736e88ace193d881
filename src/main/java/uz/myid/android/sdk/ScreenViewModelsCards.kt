/*
 * Builds the cards tab's view-model factories: each entry maps a view model class to a Provider
 * whose lambda constructs that view model from the app graph each time it is called. Repositories,
 * mappers and helpers are made inside the lambdas, so two view models, or two creations of the
 * same one, get separate instances. The graph's own members, such as mainRepository, session and
 * preferences, are passed as they are. BankCards turns the bank's card list into the card SDK's
 * cards, and NoPaymentService answers every payment call with a failure.
 */
package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Provider
import kotlinx.coroutines.flow.flow
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.filter.card.CardFilter
import uz.gallenex.legacy.card.presenter.child.BalanceViewModel
import uz.gallenex.legacy.card.presenter.child.ForeignCurrencyViewModel
import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.legacy.payment.impl.model.Page
import uz.gallenex.legacy.payment.model.FieldModel
import uz.gallenex.legacy.payment.model.ParentPaymentCategory
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.model.ResponseField
import uz.gallenex.legacy.payment.request.CheckRequest
import uz.gallenex.retail.ui.cards.transport.screens.control.AttoViewModel
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddCardViewModel
import uz.gallenex.retail.ui.main.fragments.cards.sub.cards_big.CardsBigViewModel
import uz.gallenex.retail.ui.main.fragments.cards.sub.info.CardInfoViewModel
import uz.gallenex.retail.ui.main.fragments.cards.sub.requisite.CardRequisiteViewModel
import uz.gallenex.retail.ui.main.fragments.cards.sub.rassrochki.RassrochkiViewModel
import uz.gallenex.retail.ui.main.fragments.cards.sub.wallets.WalletsBigViewModel
import uz.gallenex.retail.ui.main.dialog.VirtualMasterViewModel
import uz.gallenex.retail.ui.main.dialog.OrderCardViewModel
import uz.gallenex.retail.ui.deposit.sub.withdrawal.DepositWithdrawalViewModel
import uz.gallenex.retail.ui.deposit.sub.details.DepositDetailsViewModel
import uz.gallenex.retail.ui.base.otp.UniversalOTPViewModel
import com.quatalin.hce.HCEAPI
import uz.gallenex.retail.ui.main.fragments.humoPay.HumoPayViewModel
import uz.gallenex.retail.ui.main.fragments.humoPay.model.CdCvmValidator
import uz.gallenex.retail.ui.main.fragments.humoPay.model.HumoCardListener
import uz.gallenex.retail.ui.main.fragments.humoPay.model.HumoTransactionConsentProvider
import uz.gallenex.retail.ui.main.fragments.humoPay.model.HumoTransactionListener
import uz.gallenex.retail.ui.main.fragments.humoPay.model.HumoWalletListener
import uz.gallenex.retail.ui.main.fragments.humoPay.model.MyHttpClient
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

/** The view models of the main screen's cards tab (see ScreenViewModels), with the arguments the app's DI gives them. */
internal fun cardsTabViewModels(graph: AppGraph, handle: SavedStateHandle): Map<Class<*>, Provider<ViewModel>> = with(graph) {
    // Every handle-taking entry below receives the one SavedStateHandle passed to this call, so
    // they share it rather than each getting its own.
    mapOf(
        RassrochkiViewModel::class.java to Provider<ViewModel> { RassrochkiViewModel(cardsRepository(), mainRepository, session) },
        CardsBigViewModel::class.java to Provider<ViewModel> {
            // BigCardsMonitoringLoader wraps the graph's monitoringRepository; CardsBigViewModel
            // and WalletsBigViewModel each get a loader of their own.
            CardsBigViewModel(
                cardsRepository(), mainRepository, BigCardsMonitoringLoader(monitoringRepository), preferences, featureConfig, session,
            )
        },
        WalletsBigViewModel::class.java to Provider<ViewModel> {
            WalletsBigViewModel(
                cardsRepository(), BigCardsMonitoringLoader(monitoringRepository),
                CardsDataSource(BankCards(mainRepository)),
            )
        },
        AddCardViewModel::class.java to Provider<ViewModel> {
            // SmsLiveData is created per view model, while FirebaseAnalytics.getInstance returns
            // the app-wide instance for the context.
            AddCardViewModel(
                SmsLiveData(), mainRepository, cardsRepository(), preferences, session, FirebaseAnalytics.getInstance(context),
                AppContainer.getContainer().analytics(),
            )
        },
        CardInfoViewModel::class.java to Provider<ViewModel> { CardInfoViewModel(cardsRepository(), handle) },
        CardRequisiteViewModel::class.java to Provider<ViewModel> { CardRequisiteViewModel(cardsRepository(), handle) },
        VirtualMasterViewModel::class.java to Provider<ViewModel> { VirtualMasterViewModel(preferences, mainRepository, session) },
        OrderCardViewModel::class.java to Provider<ViewModel> {
            // A new CurrencyRatesRepository over a freshly created CurrencyApi is built for this
            // view model, just as HomeViewModel gets its own in ScreenViewModels.
            OrderCardViewModel(featureConfig, mainRepository, preferences, session, CurrencyRatesRepository(retrofit.create(CurrencyApi::class.java), errorMapper))
        },
        UniversalOTPViewModel::class.java to Provider<ViewModel> {
            // The OTP screen gets an AuthRepository built from the graph's retrofit, database and
            // errorMapper, plus its own SmsLiveData.
            UniversalOTPViewModel(featureConfig, SmsLiveData(), AuthRepository(retrofit.create(AuthApi::class.java), database, errorMapper), session)
        },
        DepositDetailsViewModel::class.java to Provider<ViewModel> { DepositDetailsViewModel(DepositCloseUseCase(mainApi, errorMapper)) },
        DepositWithdrawalViewModel::class.java to Provider<ViewModel> {
            // DepositCloseUseCase is built again here, so it is not shared with
            // DepositDetailsViewModel.
            DepositWithdrawalViewModel(
                handle, featureConfig, DepositCloseUseCase(mainApi, errorMapper),
                DepositInteractor(retrofit.create(P2PApiService::class.java), retrofit.create(DepositWithdrawApi::class.java)),
                preferences, WalletsManager(mainRepository), session,
            )
        },
        HumoPayViewModel::class.java to Provider<ViewModel> {
            // The Humo Pay wallet engine with its listeners, as the app's DI builds them (AppComponent6 bindings 66-74).
            val walletListener = HumoWalletListener()
            // The same listener instances go to HCEAPI below and to HumoPayViewModel, so the view
            // model holds the very objects the engine was given.
            val cardListener = HumoCardListener()
            // One consent provider, built from a CdCvmValidator over preferences and the system
            // PowerManager, is shared by HCEAPI and the transaction listener.
            val consent = HumoTransactionConsentProvider(
                CdCvmValidator(preferences), context.getSystemService(android.content.Context.POWER_SERVICE) as android.os.PowerManager,
            )
            val transactionListener = HumoTransactionListener(context, consent)
            // HCEAPI takes the application context; initialize() runs only when isWalletCreated()
            // is already true, so without a created wallet the engine is left uninitialised here.
            val hce = HCEAPI(
                context.applicationContext as android.app.Application, MyHttpClient(context, preferences), consent,
                transactionListener, cardListener, walletListener, "anor.nfc",
            ).apply { if (isWalletCreated()) initialize() }
            HumoPayViewModel(
                HumoPayRepository(retrofit.create(ApiService2::class.java), errorMapper), preferences, session, hce,
                walletListener, cardListener, transactionListener,
            )
        },
        BalanceViewModel::class.java to Provider<ViewModel> {
            // BalanceViewModel and ForeignCurrencyViewModel are built alike, each with its own
            // BankCards and BankWallets over mainRepository.
            BalanceViewModel(CardsDataSource(BankCards(mainRepository)), BankWallets(mainRepository), handle)
        },
        ForeignCurrencyViewModel::class.java to Provider<ViewModel> {
            ForeignCurrencyViewModel(CardsDataSource(BankCards(mainRepository)), BankWallets(mainRepository), handle)
        },
        // The currency exchange between the user's cards and wallets (the home tab's exchange button)
        uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl.CrossConversionViewModel::class.java to Provider<ViewModel> {
            // One conversions repository feeds both the calc and the convert use case, so they use
            // the same CrossConvertApi instance.
            val conversions = CrossConvertRepositoryImpl(retrofit.create(CrossConvertApi::class.java))
            uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl.CrossConversionViewModel(
                handle, CurrencyRatesRepository(retrofit.create(CurrencyApi::class.java), errorMapper),
                CalcUseCase2(CalcResponseMapper(), conversions), ConvertUseCaseImpl(conversions, ConvertResponseMapper()),
                CardsDataSource(BankCards(mainRepository)), BankWallets(mainRepository),
            )
        },
        AttoViewModel::class.java to Provider<ViewModel> {
            // The top-up check uses NoPaymentService, so its payment calls fail with
            // UnsupportedOperationException.
            AttoViewModel(
                AttoRepository(retrofit.create(AttoCardApi::class.java), retrofit.create(AttoHistoryApi::class.java), NoPaymentService),
            )
        },
    )
}

/**
 * Creates a new CardsRepository on each call, so each view model above gets its own.
 */
private fun AppGraph.cardsRepository() = CardsRepository(retrofit.create(CardApi2::class.java), mainApi, errorMapper)

/** The card manager of the cards pages and the transfers flow: the user's cards from the bank, in the card SDK's form. */
internal class BankCards(private val repository: MainRepository) : CardRepository2 {
    // One mapper per BankCards, used for every card of every fetch.
    private val mapper = CardWalletMapper(CardInfoMapper(), CardMapper2(), AccountToSummaryMapper(), WalletMapper())

    // Turns a failed repository result into Result3.Error: getOrThrow throws the failure's
    // exception, the catch wraps it, and both outcomes carry the same Remote source tag.
    override suspend fun getCards(): Result3<List<AbstractCard>> = try {
        // Cards keep the repository's order; for example, three cards from the bank give a Data of
        // three mapped cards.
        Result3.Data(repository.getCards().getOrThrow().map(mapper::mapCard), FetchState.Remote(SOURCE))
    } catch (e: Exception) {
        Result3.Error(e, FetchState.Remote(SOURCE))
    }

    // force is not read: each collection of this flow makes one getCards request and emits its
    // single result.
    override fun getCardsState(force: Boolean): WalletFlow = flow { emit(getCards()) }

    // Fetches all cards and then applies predicate to the list through Result3.map, so the server
    // is not asked to filter.
    override suspend fun fetchCards(predicate: CardPredicate): Result3<List<AbstractCard>> =
        getCards().map { cards -> cards.filter(predicate) }

    // filter is handed to CardFlowCollectorHolder with the flow from getCardsState, which ignores
    // force.
    override fun filteredCards(force: Boolean, filter: CardFilter) = CardFlowCollectorHolder(getCardsState(force), filter)

    private companion object {
        // Source tag attached to both Data and Error results of getCards.
        const val SOURCE = "services/card-balance-ms"
    }
}

/**
 * The payment service of the transport page's top-up check: its implementation (PaymentRepositoryImpl) is not in this
 * build, so each call fails and the page shows the failure.
 */
private object NoPaymentService : PaymentRepository {
    /**
     * Generic so each override below can return a failed Result of its own type; a new exception
     * is made per call.
     */
    private fun <T> unavailable(): Result<T> = Result.failure(UnsupportedOperationException("no payment service in this build"))

    /**
     * Every member below answers at once with that failure and makes no network call.
     */
    override suspend fun findRecipientsByName(str: String): Result<List<Recipient>> = unavailable()
    override suspend fun loadCategories(): Result<List<ParentPaymentCategory>> = unavailable()
    override suspend fun loadChildRecipients(str: Long, n: Int, m: Int, query: String): Result<Page<Recipient>> = unavailable()
    override suspend fun loadRecipientFields(id: Long): Result<FieldModel?> = unavailable()
    override suspend fun loadResponseFields(id: Long): Result<List<ResponseField>> = unavailable()
    override suspend fun check(checkRequest: CheckRequest): Result<CheckDTO> = unavailable()
    override suspend fun pay(payRequest: PayRequest): Result<CheckDTO> = unavailable()
    override suspend fun getRecipientByBmId(id: Long): Result<Recipient> = unavailable()
    override suspend fun getRecipientById(id: Long): Result<Recipient> = unavailable()
    override suspend fun methodP2P(transferRequest: TransferRequest): Result<P2pOtpResponse> = unavailable()
}
