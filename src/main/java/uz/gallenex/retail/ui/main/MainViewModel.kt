package uz.gallenex.retail.ui.main

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard
import uz.gallenex.legacy.card.api.base.AbstractTransport
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.impl.db.LegacyCardWalletDatabase
import uz.gallenex.retail.database.model.EntityResponseField
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.UpdateCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.cards.model.balance.MasterCardBalance
import uz.gallenex.retail.ui.main.fragments.finance.model.VisualCurrencyAmount
import uz.gallenex.retail.ui.main.fragments.home.model.LifehacksResponse
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditsModel
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDepositsModel
import uz.gallenex.retail.ui.main.fragments.mygov.model.PinflDetails
import uz.gallenex.retail.ui.main.fragments.payments.model.RecipientsModel
import uz.gallenex.retail.ui.main.fragments.profile.model.AccountResponse
import uz.gallenex.retail.ui.main.fragments.profile.model.ActiveSessionsResponse
import uz.gallenex.retail.ui.main.fragments.profile.model.MakeMeClientRequest
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.CardSettingsData
import uz.gallenex.retail.ui.main.model.ChequeOFDResponse
import uz.gallenex.retail.ui.main.model.IdentificationStatus
import uz.gallenex.retail.ui.main.model.InstallmentDefaultResponse
import uz.gallenex.retail.ui.main.model.InstallmentLimitsRequest
import uz.gallenex.retail.ui.main.model.InstallmentLimitsResponse
import uz.gallenex.retail.ui.main.model.MasterTriaBalance
import uz.gallenex.feature.main.data.model.P2PNewNotification
import uz.gallenex.retail.ui.main.model.PaidApplication
import uz.gallenex.retail.ui.main.model.RemoteRequestStatusResponse
import uz.gallenex.retail.ui.main.model.SetOkkoRequest
import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.anormobile.retail.R
import uz.myid.android.sdk.MainRepository as CF2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import uz.myid.android.sdk.ClubCardFeatureFlag as Ec4
import uz.myid.android.sdk.LifehacksFeatureFlag as Ef1
import uz.myid.android.sdk.DepositsFeatureFlag as F85
import kotlinx.coroutines.launch
import uz.myid.android.sdk.FQ3
import uz.myid.android.sdk.InstallmentFeatureFlag as G85
import uz.myid.android.sdk.AppConstants
import uz.gallenex.retail.ui.main.TakenDepositsFlowSource as JG2
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import uz.myid.android.sdk.SessionStore2 as MN
import uz.myid.android.sdk.CardsFeatureFlag as Mf3
import uz.myid.android.sdk.DepositCloseUseCase as N41
import kotlinx.coroutines.channels.Channel as O63
import androidx.lifecycle.MutableLiveData as Q53
import uz.myid.android.sdk.BooleanFlagValue as QX
import uz.myid.android.sdk.CheckUseCase as Qk0
import kotlinx.coroutines.flow.Flow as Qx2
import uz.myid.android.sdk.AttoCardsRepository as SJ
import uz.myid.android.sdk.AttoCardsRepository as TJ
import uz.myid.android.sdk.SerializableMapper as TQ3
import uz.myid.android.sdk.CreditsFeatureFlag as UI2
import uz.myid.android.sdk.AttoCardsEmitter as UJ
import uz.myid.android.sdk.ProfileRepository as UO3
import kotlinx.coroutines.flow.MutableSharedFlow as Vp4
import uz.myid.android.sdk.HomeActionsSettingsFragment.Companion as WL1
import uz.myid.android.sdk.AppLanguage.Companion as Wz2
import uz.myid.android.sdk.AnalyticsManager as Xs
import androidx.lifecycle.LifecycleOwner as Xv2
import uz.myid.android.sdk.AsyncStepHandler as Yo0
import uz.myid.android.sdk.ActionType as ZL1
import uz.myid.android.sdk.CardsRepository as Zf0
import uz.myid.android.sdk.CoroutineDispatchers as aD0
import uz.myid.android.sdk.TransfersFeatureFlag as ag3
import uz.myid.android.sdk.SiriFeatureFlag as as3
import uz.myid.android.sdk.checkProductStatusById
import uz.myid.android.sdk.MainMonitoringRepository as gF2
import uz.myid.android.sdk.AuthMarker as jM2
import uz.myid.android.sdk.BalanceVisibilityPreferences as jS
import uz.myid.android.sdk.MerchantRepositoryActual as kM2
import uz.myid.android.sdk.AuthRepository as lN
import uz.myid.android.sdk.TinyDB as mL4
import uz.myid.android.sdk.ApiError2 as mX0
import androidx.lifecycle.ViewModel as n75
import kotlinx.coroutines.flow.MutableStateFlow as ox4
import uz.myid.android.sdk.AsyncResult as pB
import uz.myid.android.sdk.SessionStore2 as qM
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.asFlow
import uz.gallenex.retail.ui.main.fragments.finance.model.CurRate
import kotlinx.coroutines.flow.receiveAsFlow
import uz.myid.android.sdk.DeviceSession as rn4
import uz.gallenex.retail.ui.main.CardVisibilityFilter as VisibleCardFilter
import uz.gallenex.retail.ui.main.UzsCurrencyFilter as ActiveCardFilter
import uz.gallenex.retail.ui.main.CardTokenBalancePair as CardBalancePairMapper
import uz.gallenex.retail.ui.main.PairBalanceSelector as CardBalanceAmountMapper
import uz.gallenex.retail.ui.main.WalletAccountFilter2 as WalletBalanceFilter
import uz.gallenex.retail.ui.main.WalletToPairMapper as WalletBalancePairMapper
import uz.gallenex.retail.ui.main.PairDoubleSelector as WalletBalanceAmountMapper
import kotlin.Lazy as rs2
import uz.myid.android.sdk.syncFirebaseTokenCoroutine
import uz.myid.android.sdk.FeatureConfig as so1
import uz.myid.android.sdk.ApiSuccess2 as tB
import uz.myid.android.sdk.InstallmentCardManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow as wW3
import uz.myid.android.sdk.P2PData2 as wr3
import uz.myid.android.sdk.CompletionNotifier as xT
import uz.myid.android.sdk.AmountFormatter as yG1
import uz.myid.android.sdk.LoadPaymentApplicationsContinuation
import androidx.lifecycle.MediatorLiveData as yK2
import uz.myid.android.sdk.TooltipSaveButtonFlag as yM4
import uz.myid.android.sdk.ImapayInstallmentFeatureFlag as zi
import uz.myid.android.sdk.updateAdvertisingId
import uz.myid.android.sdk.AlternativeHomeFlag
import uz.myid.android.sdk.isPrefix98606004
import uz.myid.android.sdk.isPrefix98606067
import uz.myid.android.sdk.isSpecialFullNumber
import uz.myid.android.sdk.BooleanFlagValue
import uz.myid.android.sdk.FeatureFlag
import uz.myid.android.sdk.FeatureFlagValue
import uz.myid.android.sdk.getFeature
import uz.gallenex.retail.database.AnorDatabase
import uz.myid.android.sdk.EntityFieldDao
import uz.myid.android.sdk.WalletSource
import uz.myid.android.sdk.loadProfile
import uz.myid.android.sdk.TokenDao

private val WL1.i get() = actionKeys

class MainViewModel(
    val authManager: qM,
    val authSessionController: MN,
    val authRepository: lN,
    val profileRepository: UO3,
    val repository: CF2,
    val cardsRepository: Zf0,
    val tinyDB: mL4,
    val sharedPreferences: SharedPreferences,
    val sessionData: rn4,
    val inMemoryDatabase: LegacyCardWalletDatabase,
    merchantRepository: kM2,
    val monitoringRepository: gF2,
    val balancePreferences: jS,
    val analyticsManager: Xs,
    featureConfig: so1,
    val checkUseCase: Qk0,
    val coroutinesDispatcher: aD0,
    val pushTokenProvider: FQ3<TQ3>,
    val cloudMessageManager: FQ3<Yo0>
) : n75() {

    var hasCreditCode54: Boolean = false
    var currentTab: Int = 0
    lateinit var depositsRepository: N41
    var triaSettingProductId: Long = 0L
    lateinit var transportRepository: SJ
    var isHomeLoaded: Boolean = false
    var isCardsLoaded: Boolean = false
    lateinit var callFromApi: xT.Listener

    /** The id of the last saved-payment check (set by SendCheckRequestCoroutine, observed by the home screen). */
    val checkResult = Q53<Long?>()

    /** The payment to pay again, as its saved JSON (the payment cheque's repeat button posts it). */
    val repayLiveData = Q53<String?>()

    /** The saved payments, as the payment cheque observes them. */
    val chequeData: Q53<List<SavedPaymentsData>> get() = savedPayments

    val merchantRepository: jM2 = merchantRepository

    val cardsFeatureEnabled: Boolean
    val transfersFeatureEnabled: Boolean
    val lifehacksFeatureEnabled: Boolean
    val creditsFeatureEnabled: Boolean
    val depositsFeatureEnabled: Boolean
    val installmentFeatureEnabled: Boolean
    var authToken: String
    val tabIcons: ArrayList<Int>
    val tabTitles: ArrayList<Int>
    val cashbackFlow: ox4<Boolean>
    val cashbackState: wW3<Boolean>
    val userRoleLiveData: Q53<AppConstants.ClientRole>
    val refreshLiveData: Q53<Boolean>
    val remoteRequestStatusLiveData: Q53<IdentificationStatus>
    val loadingLiveData: Q53<Boolean>
    val loading: Q53<Boolean>
    val busyStateFlow: ox4<Boolean>
    val busyState: ox4<Boolean>
    val roleWithStatus: yK2<Pair<AppConstants.ClientRole?, IdentificationStatus?>>
    val eventChannel: O63<*>
    val pageSize: Int
    val saveTooltipFlow: ox4<Boolean>
    val saveTooltipState: wW3<Boolean>
    val actionItemsLiveData: Q53<ArrayList<ZL1>>
    var isFirstLaunch: Boolean = true
    val defaultCardLiveData: Q53<Card>
    val selectedCardLiveData: Q53<Card>
    val selectedWalletLiveData: Q53<Wallet>
    val fromCardLiveData: Q53<Card>
    val toCardLiveData: Q53<Card>
    val targetWalletLiveData: Q53<Wallet>
    val errorLiveData: Q53<String>
    val error: Q53<String>
    val messageLiveData: Q53<String>
    val message: Q53<String>
    val cardsLiveData: Q53<List<Card>>
    val isLoggedIn: Q53<Boolean>
    val hasCards: ObservableBoolean
    val hasWallets: ObservableBoolean
    val accountLiveData: Q53<AccountResponse>
    val passportAvailable: ObservableBoolean
    val totalBalanceLiveData: Q53<Double>
    val currencyAmounts: Q53<List<VisualCurrencyAmount>>
    val balanceVisibleLiveData: Q53<Boolean>
    val cardBalances: HashMap<String, Double>
    val hiddenBalanceTokens: ArrayList<String>
    val homeSections: Q53<List<String>>
    val homeSectionsData: Q53<List<String>>
    val homeActions: Q53<List<String>>
    val gatewayCards: ArrayList<Card>
    val updateEventLiveData: Q53<Unit>
    val updateEvent: Q53<Unit>
    val walletsLiveData: Q53<ArrayList<Wallet>>
    var nciClientId: String = ""
    /** The card picked in the card sheet (MyCardsDialogFragment) to reopen its flow with. */
    var reopenCardFlow = false
    val reopenCard = Q53<Card>()
    val takenCredits: Q53<TakenCreditsModel>
    val takenInstallments: Q53<TakenCreditsModel>
    val lifehacks: Q53<ArrayList<LifehacksResponse>>
    val recipients: Q53<RecipientsModel>
    val singleCredit: Q53<SingleCreditModel>
    val creditLoaded: Q53<Boolean>
    val hasActiveCredits: ObservableBoolean
    val activeCreditsAvailable: Q53<Boolean>
    val activeCreditsLiveData: Q53<List<SingleCreditModel>>
    val activeCredits: Q53<List<SingleCreditModel>>
    val cardSettings: Q53<List<CardSettingsData>>
    val selectedCardSettings: Q53<CardSettingsData>
    val activeSessions: Q53<ActiveSessionsResponse>
    val takenDepositsLazy: rs2<*>
    val toastLiveData: Q53<String>
    val savedPayments: Q53<List<SavedPaymentsData>>
    val savedEditMode: Q53<Boolean>
    val selectedSavedPaymentId: Q53<Long>
    val savedPaymentDeleted: Q53<Unit>
    val paidApplications: Q53<List<PaidApplication>>
    val clientServices: Q53<ArrayList<BankProductsModel>>
    val creditProduct: Q53<BankProductsModel>
    val depositProducts: Q53<ArrayList<BankProductsModel>>
    val accountProducts: Q53<ArrayList<BankProductsModel>>
    val myIdResult: Q53<String>
    val unreadPushesCountFlow: Vp4<Any>
    val chequeOfdFlow: Vp4<ChequeOFDResponse>
    val pinflDetails: Q53<PinflDetails>
    val attoBannerVisibleLiveData: Q53<Boolean>
    val attoBannerVisible: Q53<Boolean>
    val selectedTransportLiveData: Q53<AbstractTransport>
    val selectedTransport: Q53<AbstractTransport>
    val transportListLiveData: Q53<List<AbstractTransport>>
    val transportList: Q53<List<AbstractTransport>>
    val deepLinkLiveData: Q53<String>
    val deepLink: Q53<String>
    val passportExpiringLiveData: Q53<Boolean>
    val passportExpiring: Q53<Boolean>
    val p2pNotificationLiveData: Q53<P2PNewNotification>
    val p2pNotification: Q53<P2PNewNotification>
    val lastUpdateLiveData: Q53<Long>
    val lastUpdate: Q53<Long>
    /** The my-gov (OneID) token once the user signed in there; null until then. */
    val oneIdToken: Q53<String?> = Q53()

    init {
        cardsFeatureEnabled = featureConfig.b(Mf3).a
        transfersFeatureEnabled = featureConfig.b(ag3).a
        lifehacksFeatureEnabled = featureConfig.b(Ef1).a
        creditsFeatureEnabled = featureConfig.b(UI2).a
        depositsFeatureEnabled = featureConfig.b(F85).a
        installmentFeatureEnabled = featureConfig.b(G85).a
        val imapayInstallmentFeatureEnabled = (featureConfig.b(zi) as QX).a
        val isClubCardEnable = featureConfig.b(Ec4).a
        val siriFeatureEnabled = featureConfig.b(as3).a
        authToken = "NOT_AVAILABLE"
        tabIcons = arrayListOf(*arrayOf(
            R.drawable.ic_home, if (transfersFeatureEnabled) R.drawable.transfer else R.drawable.ic_credit_card,
            R.drawable.ic_wallet_3, R.drawable.ic_history,
            R.drawable.ic_services
        ))
        tabTitles = arrayListOf(*arrayOf(
            R.string.tab_home, if (transfersFeatureEnabled) R.string.transfers else R.string.tab_cards,
            R.string.main_tab_payments_title, R.string.tab_history, R.string.all_services))
        cashbackFlow = MutableStateFlow(false)
        cashbackState = cashbackFlow.asStateFlow()
        userRoleLiveData = Q53()
        refreshLiveData = Q53()
        remoteRequestStatusLiveData = Q53()
        loadingLiveData = Q53()
        loading = loadingLiveData
        busyStateFlow = MutableStateFlow(false)
        busyState = busyStateFlow
        roleWithStatus = ZG.o(userRoleLiveData, remoteRequestStatusLiveData)
        eventChannel = O63<Any>()
        pageSize = 10
        saveTooltipFlow = MutableStateFlow(featureConfig.b(yM4).a && !tinyDB.a.getBoolean("save_btn_tooltip_shown", false))
        saveTooltipState = saveTooltipFlow.asStateFlow()
        viewModelScope.launch { syncFirebaseTokenCoroutine() }
        if (siriFeatureEnabled) {
            // The assistant's shortcuts are the saved payments: loaded once the view model is set up
            viewModelScope.launch(Dispatchers.Main) { loadSavedPayments() }
        }
        val role = sessionData.g
        if (role == AppConstants.ROLE_ONLINE_CLIENT) {
            userRoleLiveData.setValue(AppConstants.ClientRole.ROLE_ONLINE_CLIENT)
        } else if (role == AppConstants.ROLE_FULL_CLIENT) {
            userRoleLiveData.setValue(AppConstants.ClientRole.ROLE_FULL_CLIENT)
        } else if (role == AppConstants.ROLE_NOT_CLIENT) {
            userRoleLiveData.setValue(AppConstants.ClientRole.ROLE_NOT_CLIENT)
        }
        actionItemsLiveData = Q53()
        defaultCardLiveData = Q53()
        selectedCardLiveData = Q53()
        Q53<Any>()
        selectedWalletLiveData = Q53()
        fromCardLiveData = Q53()
        toCardLiveData = Q53()
        targetWalletLiveData = Q53()
        errorLiveData = Q53()
        error = errorLiveData
        messageLiveData = Q53()
        message = messageLiveData
        ObservableBoolean(false)
        cardsLiveData = Q53()
        isLoggedIn = Q53(false)
        hasCards = ObservableBoolean(false)
        hasWallets = ObservableBoolean(false)
        Q53<Any>()
        accountLiveData = Q53()
        passportAvailable = ObservableBoolean(false)
        totalBalanceLiveData = Q53(0.0)
        currencyAmounts = Q53()
        balanceVisibleLiveData = Q53()
        cardBalances = HashMap()
        hiddenBalanceTokens = ArrayList()
        homeSections = Q53()
        homeSectionsData = homeSections
        homeActions = Q53()
        // Stored lists are joined with the TinyDB separator
        var sections = ArrayList<String>(Arrays.asList(*TextUtils.split(tinyDB.a.getString("HOME_SECTIONS", ""),
            "\u201a\u2017\u201a")))
        val defaultActions = WL1.i.joinToString("\u201a\u2017\u201a")
        homeActions.setValue(ArrayList<String>(Arrays.asList(*TextUtils.split(tinyDB.a.getString("HOME_ACTIONS", defaultActions),
            "\u201a\u2017\u201a"))))
        if (sections.isEmpty()) {
            val knownSections = setOf(*arrayOf("SECTION_CASHBACK", "SECTION_CARDS", "SECTION_DEPOSITS", "SECTION_SAVED",
                "SECTION_INSTALLMENT", "SECTION_CREDITS", "SECTION_LIFEHACKS", "SECTION_MY_HOME",
                "SECTION_CURRENCY_RATE"))
            val filtered = ArrayList<String>()
            for (section in HOME_SECTION_NAMES) {
                if (knownSections.contains(section)) {
                    filtered.add(section)
                }
            }
            val rest = filtered.toMutableList()
            // The cards lead the sections, once
            rest.remove("SECTION_CARDS")
            if (imapayInstallmentFeatureEnabled) {
                rest.remove("SECTION_MY_HOME")
            }
            if (isClubCardEnable) {
                rest.remove("SECTION_SAVED")
            }
            sections = ArrayList()
            sections.add("SECTION_CARDS")
            if (imapayInstallmentFeatureEnabled) {
                sections.add("SECTION_MY_HOME")
            }
            if (isClubCardEnable) {
                sections.add("SECTION_SAVED")
            }
            sections.addAll(rest)
        }
        homeSections.setValue(sections)
        loadAuthState()
        passportAvailable.set(sharedPreferences.getString("PASSPORT_NUMBER", "") != "")
        gatewayCards = ArrayList()
        updateEventLiveData = Q53()
        updateEvent = updateEventLiveData
        walletsLiveData = Q53()
        takenCredits = Q53()
        takenInstallments = Q53()
        lifehacks = Q53()
        recipients = Q53()
        singleCredit = Q53()
        creditLoaded = Q53()
        hasActiveCredits = ObservableBoolean(false)
        activeCreditsAvailable = Q53()
        activeCreditsLiveData = Q53()
        activeCredits = activeCreditsLiveData
        cardSettings = Q53()
        selectedCardSettings = Q53()
        activeSessions = Q53()
        takenDepositsLazy = lazy(JG2(this))
        toastLiveData = Q53()
        savedPayments = Q53()
        savedEditMode = Q53(false)
        selectedSavedPaymentId = Q53()
        savedPaymentDeleted = Q53()
        paidApplications = Q53()
        clientServices = Q53()
        creditProduct = Q53()
        depositProducts = Q53()
        accountProducts = Q53()
        myIdResult = Q53()
        unreadPushesCountFlow = Vp4()
        Q53<Any?>(null)
        chequeOfdFlow = Vp4()
        pinflDetails = Q53()
        attoBannerVisibleLiveData = Q53(sharedPreferences.getBoolean("visible_atto_banner", true))
        attoBannerVisible = attoBannerVisibleLiveData
        selectedTransportLiveData = Q53()
        selectedTransport = selectedTransportLiveData
        transportListLiveData = Q53(emptyList())
        transportList = transportListLiveData
        deepLinkLiveData = Q53()
        deepLink = deepLinkLiveData
        passportExpiringLiveData = Q53()
        passportExpiring = passportExpiringLiveData
        p2pNotificationLiveData = Q53()
        p2pNotification = p2pNotificationLiveData
        lastUpdateLiveData = Q53()
        lastUpdate = lastUpdateLiveData
    }

    companion object {
        val CREDIT_TYPE_CODES: List<String> = listOf(*arrayOf("XS", "FS"))
        val HOME_SECTION_NAMES: List<String> = listOf(*arrayOf(
            "SECTION_CARDS", "SECTION_LIFEHACKS", "SECTION_CREDITS",
            "SECTION_INSTALLMENT", "SECTION_DEPOSITS", "SECTION_MY_HOME", "SECTION_CASHBACK", "SECTION_CURRENCY_RATE",
            "SECTION_SAVED"
        ))

        @JvmStatic
        fun reloadTakenDeposits(model: MainViewModel) {
            model.loadTakenDeposits(model.sessionData.h)
        }
    }

    // Picks the text matching the app language; Russian is the fallback
    private fun localize(uz: String, ru: String, en: String): String =
        when (Wz2.b) {
            "en" -> en
            "uz" -> uz
            else -> ru
        }

    private val installmentCardManager by lazy { InstallmentCardManager(repository) }

    internal suspend fun loadInstallmentLimits(): InstallmentLimitsResponse? {
        val installmentCards = installmentCardManager.installmentCards()
        val cards = installmentCards.getOrNull() ?: emptyList()
        val card = cards.firstOrNull { it.isDefaultCard == true } ?: cards.firstOrNull() ?: return null
        val result = repository.D(InstallmentLimitsRequest(card.token))
        val response = (result as? tB<*>)?.a as InstallmentDefaultResponse<*>?
        return response?.data as InstallmentLimitsResponse?
    }

    internal fun handleRequestError(result: pB<*>) {
        if (result is nB) {
            errorLiveData.postValue(result.b)
        } else if (result is ZA) {
            if (result.b.equals("unKnownHost", true)) {
                callFromApi.a()
            } else {
                errorLiveData.postValue(result.a)
            }
        }
    }

    fun loadAuthState() {
        isLoggedIn.setValue(sharedPreferences.getString("AUTH_TOKEN", "NOT_AVAILABLE") != "NOT_AVAILABLE")
        nciClientId = sharedPreferences.getString("nci_client_id", "") ?: ""
    }

    fun deleteCard(token: String) {
        cardBalances.clear()
        var deleted = false
        viewModelScope.launch {
            val result = repository.n(token)
            if (result.isSuccess) {
                deleted = true
                repository.d.u().a(token)
                loadCards()
                loadWallets()
            }
            val failure = result.exceptionOrNull()
            if (failure != null) {
                errorLiveData.postValue(failure.message ?: "")
            }
        }.invokeOnCompletion {
            if (!deleted) return@invokeOnCompletion
            val remaining = ArrayList<Card>()
            cardsLiveData.value?.forEach { card ->
                if (card.token != token) {
                    remaining.add(card)
                }
            }
            cardsLiveData.postValue(remaining)
        }
    }

    fun deleteSavedPayment(id: Long) {
        viewModelScope.launch {
            val result = repository.p(id)
            if (result is tB<*>) {
                loadSavedPayments()
                val data = result.a as mX0<*>?
                if (data != null && data.e()) {
                    savedPaymentDeleted.setValue(Unit)
                } else {
                    errorLiveData.setValue(data?.d() ?: result.a.toString())
                }
            } else if (result is nB) {
                errorLiveData.setValue(result.b)
            } else if (result is ZA) {
                if (result.b == "unKnownHost") {
                    callFromApi.a()
                } else {
                    errorLiveData.setValue(result.a)
                }
            }
        }
    }

    fun startBackgroundSync() {
        // The cards and wallets are synced with the bank
        syncCards()
        syncWallets()
    }

    fun getRemoteRequestStatus() {
        viewModelScope.launch {
            val result = repository.L()
            if (result is tB<*>) {
                val status = result.a as RemoteRequestStatusResponse?
                if (status != null) {
                    remoteRequestStatusLiveData.postValue(status.requestStatus)
                } else {
                    handleRequestError(result)
                }
            } else {
                handleRequestError(result)
            }
        }
    }

    // The taken deposits as last loaded, for the screens that read them at once
    fun getTakenDeposits(): wW3<TakenDepositsModel?> = depositsRepository.takenDeposits

    fun getTakenDepositsFlow(): Qx2<TakenDepositsModel> = takenDepositsLazy.value as Qx2<TakenDepositsModel>

    fun updateTotalBalance() {
        val cards = cardsLiveData.value
        val cardAmounts = applyCardAliases(cards ?: emptyList()).asSequence().filter(VisibleCardFilter)
            .filter(ActiveCardFilter).map(CardBalancePairMapper).filter { c: Pair<*, *> -> !hiddenBalanceTokens.contains(c.first) }
            .map(CardBalanceAmountMapper)
        var cardsSum = 0.0
        val cardIterator = cardAmounts.iterator()
        while (cardIterator.hasNext()) {
            cardsSum += (cardIterator.next() as Number).toDouble()
        }
        val wallets = walletsLiveData.value
        val walletAmounts = (wallets ?: emptyList()).asSequence().filter(WalletBalanceFilter)
            .map(WalletBalancePairMapper).filter { w: Pair<*, *> -> !hiddenBalanceTokens.contains(w.first) }
            .map(WalletBalanceAmountMapper)
        var walletsSum = 0.0
        val walletIterator = walletAmounts.iterator()
        while (walletIterator.hasNext()) {
            walletsSum += (walletIterator.next() as Number).toDouble()
        }
        totalBalanceLiveData.setValue(walletsSum + cardsSum)
    }

    fun loadActiveCredits() {
        viewModelScope.launch {
            val result = repository.z()
            if (result is tB<*>) {
                viewModelScope.launch(block = LoadPaymentApplicationsContinuation(this@MainViewModel))
                val credits = result.a
                if (credits != null && (credits as ArrayList<*>).size > 0) {
                    val firstCredit = (credits as List<*>).firstOrNull() as SingleCreditModel?
                    if (firstCredit != null) {
                        val id = firstCredit.id
                        viewModelScope.launch { checkProductStatusById(id) }
                        activeCreditsLiveData.setValue(credits as List<SingleCreditModel>)
                        withdrawalCredits.setValue(credits)
                    }
                    activeCreditsAvailable.setValue(true)
                    hasActiveCredits.set(true)
                } else {
                    activeCreditsAvailable.setValue(false)
                    hasActiveCredits.set(false)
                }
            } else if (result is nB) {
                errorLiveData.setValue(result.b)
            } else if (result is ZA) {
                if (result.b == "unKnownHost") {
                    callFromApi.a()
                } else {
                    errorLiveData.setValue(result.a)
                }
            }
        }
    }

    fun loadChequeOFD(transId: String) {
        viewModelScope.launch {
            val result = repository.R(transId)
            if (result is tB<*>) {
                val data = result.a as mX0<*>?
                if (data != null && data.e()) {
                    val response = data.b() as ChequeOFDResponse?
                    if (response != null) {
                        chequeOfdFlow.emit(response)
                    }
                } else {
                    errorLiveData.setValue(data?.d() ?: "")
                }
            } else if (result is nB) {
                errorLiveData.setValue(result.b)
            } else if (result is ZA) {
                errorLiveData.setValue(result.a)
            }
        }
    }

    fun loadLocalCards() {
        loadSavedPayments()
        viewModelScope.launch {
            cardsLiveData.setValue(ArrayList(repository.d.u().b()))
            try {
                val cards = cardsLiveData.value
                if (cards != null && cards.size > 0) {
                    val current = cardsLiveData.value ?: ArrayList()
                    if (current.any { !pm1.y(it.bin) }) {
                        // First card that is usable for payments becomes the default one
                        val available = (cardsLiveData.value ?: ArrayList()).filter { card ->
                            if (pm1.y(card.bin)) {
                                false
                            } else {
                                val statusCode = card.statusCode
                                val cardBrand = card.cardBrand ?: ""
                                val status = card.status ?: ""
                                !(if (cardBrand == "UZCARD") status != "VALID"
                                else cardBrand == "HUMO" && statusCode == "209")
                            }
                        }
                        defaultCardLiveData.setValue(available[0])
                    }
                }
            } catch (e: Exception) {
            }
            hasCards.set(true)
        }.invokeOnCompletion {
            loadServicesForClient()
            loadCards()
        }
    }

    suspend fun loadMainMonitoringChequePDF(id: Long): InputStream? =
        monitoringRepository.h(id).getOrNull()

    fun loadMasterTriaBalances(masterTriaList: List<String>) {
        viewModelScope.launch {
            val balances = repository.F() as List<MasterCardBalance>
            val updated = ArrayList<Card>()
            cardsLiveData.value?.forEach { original ->
                var card = original
                val balance = balances.firstOrNull { it.tokenOrPan == card.token }
                if (balance != null) {
                    val tokenOrPan = balance.tokenOrPan
                    var currency: Currency? = null
                    val stored = sharedPreferences.all[tokenOrPan]
                    if (stored != null) {
                        val parsed = Currency.fromValue(stored.toString())
                        if (parsed != Currency.UNKNOWN) {
                            currency = parsed
                        }
                    }
                    if (currency != null) {
                        card = card.copy(currency = currency.name, currencyCode = currency.code)
                    }
                    val accountBalances = ArrayList<MasterTriaBalance>()
                    balance.accounts?.forEach { account ->
                        accountBalances.add(MasterTriaBalance(account.balance, account.currencyCode))
                    }
                    card.balances = accountBalances
                    updated.add(card)
                } else {
                    updated.add(card)
                }
            }
            cardsLiveData.postValue(updated)
        }
    }

    suspend fun loadPaymentChequePdf(request: wr3): InputStream? =
        monitoringRepository.j(request).getOrNull()

    fun loadRecipients() {
        val path = sharedPreferences.getString("debug_path_recipients", null) ?: "services/mbms/api/bm-tran/recipients"
        val hash = sharedPreferences.getInt("hash_recipients", 0)
        viewModelScope.launch(block = LoadRecipientsRoutine(this, path, hash))
    }

    fun getEntityResponseFields(id: Long): Qx2<List<EntityResponseField>> =
        repository.d.F().b(id)

    fun loadSavedPayments() {
        viewModelScope.launch {
            val result = repository.T()
            if (result is tB<*>) {
                val data = result.a as mX0<*>?
                if (data != null && data.e()) {
                    val payments = data.b() as ArrayList<SavedPaymentsData>?
                    if (payments != null) {
                        savedPayments.setValue(payments)
                    }
                } else if (data != null) {
                    errorLiveData.setValue(data.d() ?: localize(data.c()?.uz ?: data.toString(),
                        data.c()?.ru ?: data.toString(), data.c()?.en ?: data.toString()))
                }
            } else if (result is nB) {
                errorLiveData.setValue(result.b)
            } else if (result is ZA) {
                if (result.b == "unKnownHost") {
                    callFromApi.a()
                } else {
                    errorLiveData.setValue(result.a)
                }
            }
        }
    }

    fun loadServicesForClient() {
        viewModelScope.launch {
            val result = repository.y()
            if (result is tB<*>) {
                val services = ArrayList<BankProductsModel>()
                val deposits = ArrayList<BankProductsModel>()
                val products = ArrayList<BankProductsModel>()
                val data = result.a as mX0<*>?
                if (data != null && data.e()) {
                    val items = data.b() as ArrayList<BankProductsModel>?
                    if (items != null) {
                        for (product in items) {
                            val productType = product.productType ?: continue
                            when (productType) {
                                "DEPOSIT" -> if (product.status != "DISABLED") {
                                    deposits.add(product)
                                    products.add(product)
                                }
                                "UZCARD", "HUMO_CARD", "MASTERCARD_VIRTUAL", "MASTER_CARD", "VISA_CLASSIC",
                                "MASTER_CARD_SUM", "VISA_INFINITE", "HUMO_MASTER_VIRTUAL_CARD", "VIRTUAL_TRIA",
                                "ANOR_JUNIOR_UZCARD" -> products.add(product)
                                "TRIA_SETTING" -> if (product.status != "DISABLED") {
                                    services.add(product)
                                    triaSettingProductId = product.id
                                }
                                "CREDIT" -> if (product.status != "DISABLED") {
                                    val credit = if (product.id == 3L) product else null
                                    if (credit != null) {
                                        creditProduct.setValue(credit)
                                    } else {
                                        services.add(product)
                                    }
                                }
                            }
                        }
                    }
                    clientServices.setValue(services)
                    depositProducts.setValue(deposits)
                    accountProducts.setValue(products)
                } else if (data != null) {
                    errorLiveData.setValue(data.d() ?: localize(data.c()?.uz ?: data.toString(),
                        data.c()?.ru ?: data.toString(), data.c()?.en ?: data.toString()))
                }
            } else if (result is nB) {
                errorLiveData.setValue(result.b)
            } else if (result is ZA) {
                if (result.b == "unKnownHost") {
                    callFromApi.a()
                } else {
                    errorLiveData.setValue(result.a)
                }
            }
        }
    }

    fun loadTakenCredits(transId: String) {
        if (transId != "") {
            viewModelScope.launch {
                try {
                    val result = repository.P(transId)
                    if (result is tB<*>) {
                        val data = result.a as mX0<*>?
                        if (data == null || !data.e()) {
                            if (data != null) {
                                errorLiveData.setValue(data.d() ?: localize(data.c()?.uz ?: data.toString(),
                                    data.c()?.ru ?: data.toString(), data.c()?.en ?: data.toString()))
                            }
                        } else {
                            val credits = data.b() as TakenCreditsModel?
                            if (credits != null) {
                                // Credits with CB codes 35 and 60 are installments
                                val installments = ArrayList<TakenCredit>()
                                for (credit in credits.creditList) {
                                    val code = credit.kredIdCB
                                    if ((if (code != null) code.trim().toString() else null) == "35" ||
                                        (credit.kredIdCB?.let { it.trim().toString() }) == "60") {
                                        installments.add(credit)
                                    }
                                }
                                val others = ArrayList<TakenCredit>()
                                for (credit in credits.creditList) {
                                    if (!installments.contains(credit)) {
                                        others.add(credit)
                                    }
                                }
                                for (credit in others) {
                                    val code = credit.kredIdCB
                                    if ((if (code != null) code.trim().toString() else null) == "54") {
                                        hasCreditCode54 = true
                                    }
                                }
                                val creditsModel = credits.copy(count = others.size)
                                creditsModel.creditList = others
                                takenCredits.setValue(creditsModel)
                                val limits = loadInstallmentLimits()
                                val installmentCredits = ArrayList<TakenCredit>()
                                for (credit in credits.creditList) {
                                    val code = credit.kredIdCB
                                    if ((if (code != null) code.trim().toString() else null) == "35" ||
                                        (credit.kredIdCB?.let { it.trim().toString() }) == "60") {
                                        installmentCredits.add(credit)
                                    }
                                }
                                val withLimits = installmentCredits.toMutableList()
                                for (credit in withLimits as ArrayList<TakenCredit>) {
                                    credit.installmentLimits = limits
                                }
                                val installmentsModel = credits.copy(count = withLimits.size)
                                installmentsModel.creditList = withLimits
                                takenInstallments.setValue(installmentsModel)
                            }
                        }
                    } else if (result is nB) {
                        errorLiveData.setValue(result.b)
                    } else if (result is ZA) {
                        if (result.b == "unKnownHost") {
                            callFromApi.a()
                        } else {
                            errorLiveData.setValue(result.a)
                        }
                    }
                } catch (e: Exception) {
                    errorLiveData.setValue(e.message)
                }
            }
        } else {
            takenCredits.setValue(TakenCreditsModel(0L, 0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0))
        }
    }

    fun loadTakenDeposits(transId: String) {
        if (transId != "") {
            viewModelScope.launch {
                val result = depositsRepository.v(transId)
                if (result is tB<*>) {
                    val data = result.a as mX0<*>?
                    if (data == null || !data.e()) {
                        val response = result.a as mX0<*>?
                        if (response != null) {
                            errorLiveData.setValue(response.d() ?: localize(response.c()?.uz ?: response.toString(),
                                response.c()?.ru ?: response.toString(), response.c()?.en ?: response.toString()))
                        }
                    }
                } else if (result is nB) {
                    errorLiveData.setValue(result.b)
                } else if (result is ZA) {
                    if (result.b == "unKnownHost") {
                        callFromApi.a()
                    } else {
                        errorLiveData.setValue(result.a)
                    }
                }
            }
        }
    }

    fun loadTransportList() {
        viewModelScope.launch {
            val transport = transportRepository as TJ
            val flow = flow(UJ(transport))
            val mapped = flow.map(TransportListMapper())
            mapped.collect { TransportListConsumer(this@MainViewModel)(it) }
        }
    }

    fun loadUnreadPushesCount() {
        val phone = sharedPreferences.getString("AUTH_PHONE_NUMBER", "NOT_AVAILABLE") ?: "NOT_AVAILABLE"
        viewModelScope.launch {
            val result = repository.U(phone)
            if (result is tB<*>) {
                val count = result.a
                if (count != null) {
                    unreadPushesCountFlow.emit(count)
                }
            } else if (result is nB) {
                errorLiveData.setValue(result.b)
            } else if (result is ZA) {
                errorLiveData.setValue(result.a)
            }
        }
    }

    fun loadWallets() {
        viewModelScope.launch {
            val result = repository.k0()
            if (result !is tB<*>) {
                if (result is nB) {
                    errorLiveData.setValue(result.b)
                } else if (result is ZA) {
                    if (result.b == "unKnownHost") {
                        callFromApi.a()
                    } else {
                        errorLiveData.setValue(result.a)
                    }
                }
            } else {
                val data = result.a as mX0<*>?
                if ((data?.b() as ArrayList<*>?) != null) {
                    val approved = ArrayList<Wallet>()
                    for (wallet in (result.a as mX0<*>).b() as Iterable<Wallet>) {
                        if (wallet.status == "APPROVED") {
                            approved.add(wallet)
                        }
                    }
                    repository.d.H().c(approved)
                    walletsLiveData.setValue(approved)
                    hasWallets.set(approved.size != 0)
                }
            }
        }
    }

    fun logEvent(eventID: String) {
        runCatching {
            Bundle(3).putString(eventID, "1")
        }
    }

    fun makeMeClient() {
        val phone = sharedPreferences.getString("AUTH_PHONE_NUMBER", "") ?: ""
        val request = MakeMeClientRequest(phone)
        viewModelScope.launch {
            val result = repository.W(request)
            if (result is tB<*>) {
                val account = result.a as AccountResponse?
                if (account != null && account.success == true) {
                    accountLiveData.setValue(account)
                    val birthday = account.additionalInfo.birthday
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    val date = format.parse(birthday)
                    format.timeZone = TimeZone.getDefault()
                    val birthDate = format.format(date)
                    sessionData.l = account.additionalInfo.pinFl ?: ""
                    val passportNumber = TP.a(account.additionalInfo.passportSerial,
                        account.additionalInfo.passportNumber)
                    val passportExpiry = account.additionalInfo.passportDateExpiration
                    val passportBirth = birthDate.split("T")[0]
                    val pinfl = account.pinfl ?: ""
                    val passportName = account.additionalInfo.family + " " + account.additionalInfo.firstName
                    savePassportDetails(passportNumber, passportExpiry, passportBirth, pinfl, passportName)
                    try {
                        val typeDocument = (result.a as AccountResponse).additionalInfo.typeDocument
                        sharedPreferences.edit().putInt("type_document",
                            if (typeDocument != null) typeDocument.toInt() else 0).apply()
                    } catch (e: Exception) {
                    }
                    if (!sharedPreferences.getBoolean("CARDS_SYNC", false)) {
                        syncCards()
                        syncWallets()
                    }
                } else {
                    errorLiveData.setValue(localize(account?.details?.uz ?: "", account?.details?.ru ?: "",
                        account?.details?.en ?: ""))
                }
            } else if (result is jB) {
                loadCards()
                loadActiveCredits()
                loadSavedPayments()
                loadServicesForClient()
                loadTakenDeposits(sessionData.h)
                loadTakenCredits(sessionData.h)
            } else if (result is nB) {
                errorLiveData.setValue(result.b)
            } else if (result is ZA) {
                if (result.b == "unKnownHost") {
                    callFromApi.a()
                } else {
                    errorLiveData.setValue(result.a)
                }
            }
        }
    }

    fun authenticate() {
        var credential = ""
        if (Build.VERSION.SDK_INT >= 23) {
            val biometrics = sharedPreferences.getString("encrypted_biometrics", "") ?: ""
            val initializer = sharedPreferences.getString("encrypted_initializor", "") ?: ""
            credential = yG1.o(biometrics, initializer)
        } else {
            credential = sharedPreferences.getString("encrypted_biometrics", "") ?: ""
        }
        val authRequestV2 = AuthRequestV2(
            authToken,
            credential,
            sessionData.c,
            sessionData.a,
            "2.18.0",
            Wz2.b,
            "",
            null,
            null
        )
        viewModelScope.launch(block = ReLoginV2Routine(this, authRequestV2, credential))
    }

    fun loadCards() {
        viewModelScope.launch {
            val result = repository.v()
            if (result.isSuccess) {
                val list = result.getOrNull() as ArrayList<Card>?
                gatewayCards.clear()
                if (list != null) {
                    for (card in list) {
                        if (card.cardHolder == "TKB_GATEWAY") {
                            gatewayCards.add(card)
                        }
                        if (card.statusCode != "125" && card.statusCode != "209") {
                            pm1.y(card.bin ?: "")
                        }
                    }
                }
                cardBalances.clear()
                val visible = list?.filter { it.cardHolder != "TKB_GATEWAY" }
                cardsLiveData.setValue(visible)
                hasCards.set(!(list != null && list.size == 0))
                if (list != null) {
                    list.filter { it.cardHolder != "TKB_GATEWAY" }
                    launch(block = FetchCardsContinuation(this@MainViewModel))
                        .invokeOnCompletion(LoadCardsErrorHandler(this@MainViewModel, list))
                }
                if (list != null && list.size > 0 && !list.isEmpty() && list.any { !pm1.y(it.bin) }) {
                    defaultCardLiveData.setValue(list.filter { !pm1.y(it.bin) }[0])
                }
                val masterCardTokens = ArrayList<String>()
                list?.forEach { card ->
                    if (card.cardBrand == "MASTER_CARD") {
                        masterCardTokens.add(card.token)
                    }
                }
            }
            val failure = result.exceptionOrNull()
            if (failure != null) {
                errorLiveData.setValue(failure.message ?: "")
            }
        }
    }

    fun observeLifecycle(owner: Xv2) {
        isLoggedIn.removeObservers(owner)
        cardsLiveData.removeObservers(owner)
        defaultCardLiveData.removeObservers(owner)
        isLoggedIn.removeObservers(owner)
    }

    fun logout() {
        sharedPreferences.edit().putString("AUTH_TOKEN", "NOT_AVAILABLE").apply()
        authSessionController.d()
        sharedPreferences.edit().putString("nci_client_id", "").apply()
        sessionData.reset()
    }

    fun saveHomeSections(newList: List<String>) {
        tinyDB.a("HOME_SECTIONS", newList)
        homeSections.setValue(newList)
    }

    fun savePassportDetails(
        passportNumber: String?,
        passportExpiry: String,
        passportBirth: String,
        pinfl: String,
        passportName: String
    ) {
        sharedPreferences.edit().putString("PASSPORT_NUMBER", passportNumber ?: "").apply()
        val s2 = passportExpiry.substring(0, 4)
        val i3 = s2.toInt() - 10
        val s3 = passportExpiry.substring(5, 7)
        val s4 = passportExpiry.substring(8, 10)
        val month = s3.toInt()
        val day = s4.toInt()
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        calendar.set(i3, month - 1, day)
        calendar.add(6, 1)
        val issueDate = try {
            dateFormat.format(calendar.time)
        } catch (e: ParseException) {
            null
        }
        val expiryDate = passportExpiry.split("T")[0]
        sharedPreferences.edit().putString("PASSPORT_ISSUE", issueDate).apply()
        sharedPreferences.edit().putString("PASSPORT_EXPIRE", expiryDate).apply()
        sharedPreferences.edit().putString("PASSPORT_BIRTH", passportBirth).apply()
        sharedPreferences.edit().putString("PASSPORT_PINFL", pinfl).apply()
        sharedPreferences.edit().putString("PASSPORT_NAME_FAMILY", passportName).apply()
        val expDate = LocalDate.parse(expiryDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val isExpired = LocalDate.now().compareTo(expDate) > 0
        if (LocalDate.now().compareTo(expDate.minusDays(3L)) >= 0 && !isExpired) {
            passportExpiringLiveData.setValue(true)
        }
    }

    fun setOkko(setOkkoRequest: SetOkkoRequest, enable: Boolean) {
        viewModelScope.launch(block = SetOkkoCoroutine(this, setOkkoRequest, enable))
    }

    fun syncCards() {
        viewModelScope.launch {
            val result = repository.j0()
            if (result is tB<*>) {
                loadServicesForClient()
                val data = result.a as mX0<*>?
                if (data != null && data.e()) {
                    val cards = data.b() as ArrayList<Card>?
                    gatewayCards.clear()
                    if (cards != null) {
                        for (card in cards) {
                            if (card.cardHolder == "TKB_GATEWAY") {
                                gatewayCards.add(card)
                            }
                            if (card.statusCode != "125" && card.statusCode != "209") {
                                pm1.y(card.bin ?: "")
                            }
                        }
                    }
                    if (cards != null) {
                        for (card in cards) {
                            if ((pm1.C(card.bin) || pm1.D(card.bin)) &&
                                userRoleLiveData.value == AppConstants.ClientRole.ROLE_NOT_CLIENT) {
                                makeMeClient()
                            }
                        }
                    }
                    val masterCardTokens = ArrayList<String>()
                    if (cards != null) {
                        for (card in cards) {
                            if (card.cardBrand == "MASTER_CARD") {
                                masterCardTokens.add(card.token)
                            }
                        }
                    }
                    if (masterCardTokens.size > 0) {
                        loadMasterTriaBalances(masterCardTokens)
                    } else {
                        cardsLiveData.setValue(cards?.let { all -> ArrayList(all.filter { it.cardHolder != "TKB_GATEWAY" }) })
                    }
                    hasCards.set(!(cards != null && cards.size == 0))
                    if (cards != null && cards.size > 0) {
                        if (!cards.isEmpty() && cards.any { !pm1.y(it.bin) }) {
                            try {
                                // First card that is usable for payments becomes the default one
                                val available = ((result.a as mX0<*>).b() as Iterable<Card>).filter { card ->
                                    if (pm1.y(card.bin)) {
                                        false
                                    } else {
                                        val statusCode = card.statusCode
                                        val cardBrand = card.cardBrand ?: ""
                                        val status = card.status ?: ""
                                        !(if (cardBrand == "UZCARD") status != "VALID"
                                        else cardBrand == "HUMO" && statusCode == "209")
                                    }
                                }
                                defaultCardLiveData.setValue(available[0])
                            } catch (e: Exception) {
                            }
                        }
                        sharedPreferences.edit().putBoolean("CARDS_SYNC", true).apply()
                    }
                } else {
                    loadCards()
                    if (data != null) {
                        errorLiveData.setValue(data.d() ?: localize(data.c()?.uz ?: data.toString(),
                            data.c()?.ru ?: data.toString(), data.c()?.en ?: data.toString()))
                    }
                }
            } else if (result is nB) {
                errorLiveData.setValue(result.b)
            } else if (result is ZA) {
                if (result.b == "unKnownHost") {
                    callFromApi.a()
                } else {
                    errorLiveData.setValue(result.a)
                }
            }
        }
    }

    fun syncWallets() {
        viewModelScope.launch {
            val result = repository.k0()
            if (result is tB<*>) {
                val data = result.a as mX0<*>?
                if ((data?.b() as ArrayList<*>?) != null) {
                    val approved = ArrayList<Wallet>()
                    for (wallet in (result.a as mX0<*>).b() as Iterable<Wallet>) {
                        if (wallet.status == "APPROVED") {
                            approved.add(wallet)
                        }
                    }
                    walletsLiveData.setValue(approved)
                    hasWallets.set(approved.size != 0)
                }
            } else if (result is nB) {
                errorLiveData.setValue(result.b)
            } else if (result is ZA) {
                if (result.b == "unKnownHost") {
                    callFromApi.a()
                } else {
                    errorLiveData.setValue(result.a)
                }
            }
        }
    }

    fun syncCardTokens(tokens: List<String>, refresh: Boolean) {
        viewModelScope.launch(block = UpdateBalanceCoroutine(refresh, this, tokens))
    }

    suspend fun updateCard(request: UpdateCardRequest): Boolean {
        var updated = true
        val result = cardsRepository.w(request)
        if (result is tB<*>) {
            val data = result.a as mX0<*>?
            if (data != null && data.e()) {
                val cards = ArrayList<Card>()
                cardsLiveData.value?.forEach { card ->
                    if (card.token == request.token) {
                        cards.add(card.copy(name = request.name, color = request.color))
                    } else {
                        cards.add(card)
                    }
                }
                cardsLiveData.setValue(cards)
            } else {
                errorLiveData.setValue(data?.d() ?: result.a.toString())
                updated = false
            }
        } else {
            if (result is nB) {
                errorLiveData.setValue(result.b)
            } else if (result is ZA) {
                errorLiveData.setValue(result.a)
            }
            updated = false
        }
        return updated
    }

    fun setCardHidden(token: String, block: Boolean) {
        viewModelScope.launch(block = BlockCardCoroutine(this, token, block)).invokeOnCompletion(ErrorIgnoringHandler)
    }

    suspend fun cancalApplication(id: Long): Boolean {
        var cancelled = true
        val result = repository.j(id)
        if (result is tB<*>) {
            val data = result.a as mX0<*>?
            if (data == null || !data.e()) {
                errorLiveData.setValue(data?.d() ?: localize(data?.c()?.uz ?: "", data?.c()?.ru ?: "",
                    data?.c()?.en ?: ""))
                cancelled = false
            }
        } else {
            if (result is nB) {
                errorLiveData.setValue(result.b)
            } else if (result is ZA) {
                if (result.b == "unKnownHost") {
                    callFromApi.a()
                } else {
                    errorLiveData.setValue(result.a)
                }
            }
            cancelled = false
        }
        return cancelled
    }

    fun applyCardAliases(cards: List<Card>): List<Card> {
        val all = sharedPreferences.all
        return cards.asSequence().map(BalanceAttachFunction(all)).toList()
    }

    // Members the main activity, the PIN dialog and the view model's routines use
    val apiRepository: CF2 get() = repository
    val errorMessage: Q53<String> get() = errorLiveData
    val cards: Q53<List<Card>> get() = cardsLiveData

    fun loadRemoteRequestStatus() = getRemoteRequestStatus()

    // Members the credit amount screen uses: the client's products, loaded with the services
    fun loadProducts() = loadServicesForClient()
    val productsState: Q53<ArrayList<BankProductsModel>> get() = accountProducts

    // Members the home, cards and services screens and the main activity use
    val transactionsFlowEnabled: Boolean get() = transfersFeatureEnabled
    val alternativeHomeEnabled: Boolean = featureConfig.b(AlternativeHomeFlag).a
    var authPhoneNumber: String = "NOT_AVAILABLE"
    val productCards: Q53<ArrayList<BankProductsModel>> get() = accountProducts
    val pendingApplications: Q53<List<SingleCreditModel>> get() = activeCreditsLiveData
    val installmentApplication: Q53<SingleCreditModel> get() = singleCredit
    // The credits that the limited-withdrawal notice is shown for; the screens empty it once shown
    val withdrawalCredits: Q53<List<SingleCreditModel>> = Q53()
    val withdrawalCredit: LiveData<SingleCreditModel> = yK2<SingleCreditModel>().apply {
        addSource(withdrawalCredits) { credits -> credits?.firstOrNull()?.let { value = it } }
    }

    fun getUserDeposits() = getTakenDeposits()
    fun loadTakenDeposits() = loadTakenDeposits(sessionData.h)
    fun loadTakenCredits() = loadTakenCredits(sessionData.h)
    fun loadUserData(phone: String) = makeMeClient()
    /** After a finished identification the user is fetched as a client again; cards sync only if never synced. */
    fun fetchUserDataIfNeeded() = makeMeClient()
    fun onRemoteIdentificationSuccess() = getRemoteRequestStatus()

    // What the cards tab observes: the card count and the wallet selection follow the card and
    // wallet lists (the tab empties its own copies on pause, never the lists)
    val cardCountLiveData: yK2<Int?> = yK2<Int?>().apply { addSource(cardsLiveData) { value = it?.size } }
    val walletSelectionLiveData: yK2<List<Wallet>?> = yK2<List<Wallet>?>().apply { addSource(walletsLiveData) { value = it } }
    val walletFilterLiveData: Q53<Any?> = Q53()
    val installmentLiveData: Q53<Any?> = Q53()
    val cardLimitLiveData: Q53<Any?> = Q53()

    val notIncludersList: ArrayList<String> = ArrayList()
    val oneLinkReceived: Q53<Boolean> = Q53(false)
    val unreadPushesLive: LiveData<Any> = unreadPushesCountFlow.asLiveData()

    /** A cheque's file is being loaded (the cheque screens show their progress) / the load is over. */
    val chequeLoadLiveData = androidx.lifecycle.MutableLiveData<Unit>()
    val dismissLoadingLiveData = androidx.lifecycle.MutableLiveData<Unit>()
    val sessionFlow: Qx2<Any?> get() = eventChannel.receiveAsFlow()

    fun getSharedPreferencesEdit(): SharedPreferences = sharedPreferences

    // The activity fills notIncludersList from the stored list each time it sets its screen up
    fun onActivityDestroyed() {
        notIncludersList.clear()
    }

    // The signed-in user's profile: loadProfile loads the account that the activity observes (makeMeClient for a user
    // who is not a client yet) with the client's deposits and credits
    fun syncProfiles() {
        viewModelScope.launch { loadProfile() }
    }

    // The home screen's notifications: the unread count is the view model's only notification load
    fun loadNotifications() = loadUnreadPushesCount()

    // The activity was opened signed in: its observers start from the saved sign-in state
    fun onAuthorized() {
        loadAuthState()
    }

    fun updateAdvertisingId(context: Context) {
        viewModelScope.launch { updateAdvertisingId(this@MainViewModel, context) }
    }

    // Asked again after a lost connection: the cards and wallets are loaded anew
    fun refresh() {
        refreshLiveData.setValue(true)
        loadCards()
        loadWallets()
    }

    // The home's data is the main screen's: refreshed the way the activity refreshes it
    fun refreshHome() = refresh()

    // The home screen's members. The home's card carousel (a card list with an add-card item) is
    // the main screen's cards; the swap layout reorders the home sections, which saveHomeSections keeps.
    inner class CardsManager {
        fun hasCards(): Boolean = this@MainViewModel.hasCards.get()
        fun cards(): Qx2<List<Card>> = cardsLiveData.asFlow()
    }
    val cardsManager = CardsManager()
    val bannersState: LiveData<List<Card>> get() = cardsLiveData
    fun loadHomeBanners() = loadCards()
    val swapPages: Q53<List<String>> get() = homeSections
    // The rates the home converts card balances with; this view model has no rates call, so they stay
    // empty until the home posts the rates it loads
    val currencyRates: Q53<ArrayList<CurRate>> = Q53()
    // No promotion of transfers is known to this view model: the promo stays hidden until one is set
    val isP2pPromoAvailable: Q53<Boolean> = Q53(false)
    // A Tria card form exists once the client's services hold an enabled TRIA_SETTING product
    val hasTriaForm: Boolean get() = triaSettingProductId != 0L
    // The home's order status card shows a Tria card application
    var isTriaCardApplication: Boolean = false
    // The Tria card order request; once the home shows a Tria card application the home stops observing it,
    // as the credits screen drops its card-order observers for a recorded Tria card request
    val triaCardRequest: Q53<uz.gallenex.retail.ui.main.model.Tria> = Q53()
    // A delivered card application is a new card: the cards are loaded again
    fun onOrderDelivered() = loadCards()
    // The home asks for the session again each time it comes back: the saved sign-in state is read anew, and
    // published only when it changed (publishing sets the main screen up again)
    fun refreshSession() {
        val loggedIn = sharedPreferences.getString("AUTH_TOKEN", "NOT_AVAILABLE") != "NOT_AVAILABLE"
        if (isLoggedIn.value != loggedIn) loadAuthState()
    }
    // A new microloan is a new credit paid out to a wallet: both are loaded again
    fun onMicroloanResult() {
        loadTakenCredits()
        loadWallets()
    }
    // The microloan the home shows follows the client's active application forms
    fun getMicroloanDetails() = loadActiveCredits()

    // The code word has changed (ChangeCodeResultFragment2): the client's account is loaded anew
    fun onCodeChanged() = makeMeClient()

    // The push-token registration that the view model also runs when it is created
    fun syncFirebaseToken() {
        viewModelScope.launch { syncFirebaseTokenCoroutine() }
    }

    // The bank's answer to a passport update (changeClientPassportData), in the app's language
    val passportUpdated: Q53<String> = Q53()
    val passportUpdateError: Q53<String> = Q53()

    // The cards list's transfer by drag: whether the source is a card (fromCardLiveData) or a wallet
    var isFromCardFlow: Boolean = false
    val fromWalletSelection: Q53<Wallet> = Q53()
    // The cards list's requests to the cards tab: settings, banner close, card sync, a card's options
    val openSettingsEvent: Q53<Unit> = Q53()
    val closeBannerEvent: Q53<Unit> = Q53()
    val cardsSyncEvent: Q53<Unit> = Q53()
    val cardOptionsEvent: Q53<Card> = Q53()
    // A card that an action (block, PIN, deletion) or an update (rename) has changed; the open
    // card settings sheet closes on it
    val cardActionLiveData: Q53<Card> = Q53()
    val cardUpdateLiveData: Q53<Card> = Q53()
    // An open cheque is asked to store its picture again (true: with the share flag, false: to the
    // gallery), and is told the text to show once that is done
    val chequeEvent: Q53<Boolean?> = Q53()
    val chequeResultEvent: Q53<String?> = Q53()
    // The transfer cheque (ChequeFragment3): the bank's word on the transfer it shows (cleared when it closes), and
    // whether the transfer's cheque file is being fetched
    val chequeStatus: Q53<String?> = Q53()
    val transferCheque: Q53<Boolean?> = Q53()

    /** A transfer's cheque has opened: the cards' balances are loaded again. */
    fun onChequeShown() = loadCards()
    // The signed-in user's details from the account loaded last (null until it is loaded)
    val userInfo: LiveData<uz.gallenex.retail.ui.main.fragments.profile.model.UserAdditionalInfo?>
        get() = Q53(accountLiveData.value?.additionalInfo)
    // The app's stored settings, as the profile menu reads them (phone number, cached name)
    val preferences: SharedPreferences
        get() = sharedPreferences
}

// Shrunk member names that this file calls, pointed at the members they stand for
private suspend fun CF2.v() = getCards()
private suspend fun CF2.j0() = syncCards()
private suspend fun CF2.k0() = getWallets()
private suspend fun CF2.F() = getMasterCardBalances()
private suspend fun CF2.n(token: String) = deleteCard(token)
private suspend fun CF2.L() = getRemoteRequestStatus()
private suspend fun CF2.R(transId: String) = getChequeOFD(transId)
private suspend fun CF2.T() = getSavedPayments()
private suspend fun CF2.p(id: Long) = deleteSavedPayment(id)
private suspend fun CF2.y() = getServicesForClient()
private suspend fun CF2.P(transId: String) = getTakenCredits(transId)
private suspend fun CF2.U(phone: String) = getUnreadPushesCount(phone)
private suspend fun CF2.W(request: MakeMeClientRequest) = makeMeClient(request)
private suspend fun CF2.j(id: Long) = cancelApplication(id)
private suspend fun CF2.z() = getClientActiveForms()
private suspend fun CF2.D(request: InstallmentLimitsRequest) = getInstallmentLimits(request)
private suspend fun N41.v(transId: String) = getTakenDeposits(transId)
private val CF2.d get() = database
private fun AnorDatabase.F() = paymentDao()
private fun AnorDatabase.u() = tokenDao()
private suspend fun TokenDao.b() = getCards()
private suspend fun TokenDao.a(token: String) = deleteCard(token)
private fun AnorDatabase.H() = userDao()
private fun EntityFieldDao.b(id: Long) = getFieldsFlow(id)
private suspend fun WalletSource.c(wallets: ArrayList<Wallet>) = saveWallets(wallets)
private val tB<*>.a get() = data
private typealias nB = uz.myid.android.sdk.ApiFailure2<*>
private typealias ZA = uz.myid.android.sdk.ApiCommonError<*>
private typealias jB = uz.myid.android.sdk.Empty<*>
private val nB.b get() = error
private val ZA.a get() = errorMessage
private val ZA.b get() = code
private fun xT.Listener.a() = onComplete()
// Ends the signed-in session: a session ends when its token is dropped
private fun MN.d() {
    token = ""
}
private val Wz2.b get() = appLang
private fun <T : FeatureFlagValue> so1.b(flag: FeatureFlag<T>) = getFeature(flag)
private val BooleanFlagValue.a get() = value
private val mL4.a get() = preferences
private fun mL4.a(key: String, list: List<String>) = putListString(key, ArrayList(list))
private fun yG1.o(encoded: String, initializer: String) = decryptValue(encoded, initializer)
private suspend fun Zf0.w(request: UpdateCardRequest) = updateCard(request)
private suspend fun gF2.h(id: Long) = loadMonitoringChequeById(id)
private suspend fun gF2.j(request: wr3) = loadPaymentCheque(request)
// The two live values as one pair, renewed when either changes
private object ZG {
    fun <A, B> o(first: LiveData<A>, second: LiveData<B>) = yK2<Pair<A?, B?>>().apply {
        addSource(first) { value = Pair(it, second.value) }
        addSource(second) { value = Pair(first.value, it) }
    }
}
// The passport's series and number as one document number
private object TP {
    fun a(serial: String?, number: String?) = "$serial$number"
}
// PanUtils' checks, by their shrunk names
private object pm1 {
    fun y(bin: String?) = bin.isSpecialFullNumber()
    fun C(bin: String?) = bin.isPrefix98606004()
    fun D(bin: String?) = bin.isPrefix98606067()
}
private fun mX0<*>.b() = data
private fun mX0<*>.c() = details
private fun mX0<*>.d() = message
private fun mX0<*>.e() = success
private val rn4.a get() = deviceId
private val rn4.c get() = deviceType
private val rn4.g get() = userRole
private val rn4.h get() = clientId
private var rn4.l
    get() = pinfl
    set(value) { pinfl = value }
