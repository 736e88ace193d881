package uz.gallenex.retail.ui.deposit

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDepositsModel
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.myid.android.sdk.ActivityComponentImpl
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiFailure2
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.BaseActivity2
import uz.myid.android.sdk.Config
import uz.myid.android.sdk.Wallet
import uz.myid.android.sdk.DepositCloseUseCase
import uz.myid.android.sdk.CardApi2
import uz.myid.android.sdk.DepositOpenApi
import uz.myid.android.sdk.LoadingEvent
import uz.gallenex.retail.ui.deposit.model.DepositActionData
import uz.gallenex.retail.ui.deposit.model.SenderData
import uz.gallenex.retail.ui.deposit.model.SenderDataType
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.deposit.model.TakenDepositMonitoringItem
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditMonitoringRequest
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The deposit screens' shared model, scoped to DepositsActivity: the deposit and the products
 * that the caller hands in, the client's taken deposits loaded from the bank, the product picked
 * by id, and the error text that the activity shows. An unreachable server goes to [callFromApi].
 */
class DepositsViewModel(application: Application) : AndroidViewModel(application) {

    private val graph = ActivityComponentImpl.AppGraph.get(application)

    val repository = DepositCloseUseCase(graph.mainApi, graph.errorMapper)

    lateinit var callFromApi: BaseActivity2.ActionCallback

    val takenDeposit = MutableLiveData<TakenDeposit>()

    val takenDeposits = MutableLiveData<TakenDepositsModel>()

    val products = MutableLiveData<ArrayList<BankProductsModel>>()

    val bankProduct = MutableLiveData<BankProductsModel>()

    val errorText = MutableLiveData<String>()

    val loading = MutableLiveData(false)

    /** [takenDeposits] under the name that the deposits list reads it by. */
    val lazyState: Lazy<MutableLiveData<TakenDepositsModel>> = lazyOf(takenDeposits)

    var currencyCode = ""

    /** The app's language, in which the product names are shown. */
    val language: String get() = graph.session.language

    /** The taken deposit's currency code (else the product's), as the result screens format amounts. */
    val currency: String get() = takenDeposit.value?.currencyCode ?: currencyCode

    /** The wallet the deposit's money goes to and comes from; null until one is known. */
    val wallets = MutableLiveData<Wallet?>()

    /** The same wallet, under the name the product info screen reads. */
    val selectedWallet: MutableLiveData<Wallet?> get() = wallets

    /** The address of the taken deposit's application document, once asked for. */
    val pdfResult = MutableLiveData<Uri?>()

    /** The commission on the amount being deposited, with its rate; the source screen resets both. */
    val commission = MutableLiveData<uz.gallenex.retail.ui.deposit.model.Commission>()
    var commissionRate = 0.0

    /** The amount being deposited, as the source screen last set it. */
    var amount: Long = 0

    /** The client's details that the deposit's applications carry. */
    class ClientDetails(
        val pinfl: String,
        val lastName: String,
        val firstName: String,
        val middleName: String,
        val phone: String,
        val address: String,
        val region: String,
        val district: String,
        val passport: String,
        val birthDate: String,
    )

    /** The signed-in client's details from the session; the session keeps no address. */
    val deps: ClientDetails
        get() = graph.session.run {
            ClientDetails(
                pinfl, userFamily, userFirstName, userPatronymic, legacyPhoneNumber, "", "", "",
                passportSerial + passportNumber, graph.preferences.getString("PASSPORT_BIRTH", "") ?: "",
            )
        }

    /** The closed deposit [id] leaves the client's taken deposits. */
    fun deleteDeposit(id: String) {
        takenDeposits.value = takenDeposits.value?.let { model -> model.copy(depositList = model.depositList.filter { it.id != id }) }
    }

    /** [deleteDeposit] under the name the details screen hands it on by. */
    fun deleteDepositById(id: String) = deleteDeposit(id)

    /** Sends the deposit's closing application; a failed answer goes to errorText. */
    fun closeApplicationForDeposit(application: uz.gallenex.retail.ui.deposit.model.DepositCloseApplication) {
        viewModelScope.launch {
            val result = repository.closeApplicationForDeposit(application)
            when (result) {
                is ApiSuccess2 -> if (!result.data.success) errorText.value = result.data.message ?: ""
                is ApiFailure2 -> errorText.value = result.error
                is ApiCommonError -> if (result.code == "unKnownHost") callFromApi.onComplete() else errorText.value = result.errorMessage
            }
        }
    }

    /** Asks for the taken deposit's application document: its address on the deposit service. */
    fun downloadApplication() {
        val id = takenDeposit.value?.id ?: return
        pdfResult.value = Uri.parse("${Config.BASE_URL}/services/depositms/api/v1/taken-deposits/$id/application")
    }

    /** Picks the product with [id] from the products handed in; an unknown id keeps the last pick. */
    fun loadProductById(id: Long) {
        products.value?.firstOrNull { it.id == id }?.let {
            bankProduct.value = it
            productLoaded.value = true
        }
    }

    /** The same pick once the products are known: a zero id picks nothing. */
    fun getDepositProducts(productId: Long) {
        if (productId != 0L) loadProductById(productId)
    }

    /**
     * Whether the client's deposit with [id] is among the taken deposits: true once it is found
     * (it becomes [takenDeposit]), false when the load ends without it.
     */
    fun checkAvailability(id: Long): LiveData<Boolean> {
        val available = MutableLiveData<Boolean>()
        viewModelScope.launch {
            val deposit = fetchTakenDeposits()?.depositList?.firstOrNull { it.id == id.toString() }
            if (deposit != null) takenDeposit.value = deposit
            available.value = deposit != null
        }
        return available
    }

    fun logEvent(eventID: String) {
        FirebaseAnalytics.getInstance(getApplication()).logEvent(Bundle().apply { putString(eventID, "1") }, eventID)
    }

    fun loadTakenDeposits() {
        viewModelScope.launch { fetchTakenDeposits() }
    }

    private val cardApi: CardApi2 by lazy { graph.retrofit.create(CardApi2::class.java) }

    private val depositApi: DepositOpenApi by lazy { graph.retrofit.create(DepositOpenApi::class.java) }

    private var cardSources = emptyList<SenderData>()

    private var walletSources = emptyList<SenderData>()

    /** The client's cards and wallets that can pay for a deposit (the source picker lists them). */
    val sources = MutableLiveData<List<SenderData>>(emptyList())

    /** The card or wallet the deposit is paid from; null until one is known. */
    val senderData = MutableLiveData<SenderData?>()

    /** False while a deposit is being opened (so it is not sent twice), true once the answer is in. */
    val enabled = MutableLiveData<Boolean>()

    /** Loading while a deposit is being opened, then Idle. */
    val loadingState = MutableLiveData<LoadingEvent>(LoadingEvent.Idle)

    /** The client's wallets, as deposit sources. */
    fun loadWallets() {
        viewModelScope.launch {
            val wallets = runCatching { cardApi.getWallets().body()?.data }.getOrNull() ?: return@launch
            walletSources = wallets.map { SenderData(SenderDataType.ACCOUNT, it) }
            sources.value = cardSources + walletSources
            updateSelectedWallet()
        }
    }

    /** The client's cards, as deposit sources. */
    fun loadCards() {
        viewModelScope.launch {
            val cards = runCatching { cardApi.getCards().body()?.data }.getOrNull() ?: return@launch
            cardSources = cards.map { SenderData(SenderDataType.CARD, it) }
            sources.value = cardSources + walletSources
            updateSelectedWallet()
        }
    }

    /** Until the client picks a source, the first card or wallet found pays for the deposit. */
    fun updateSelectedWallet() {
        if (senderData.value == null) sources.value?.firstOrNull()?.let { senderData.value = it }
    }

    /** The opening request for [amount] from the chosen source into the chosen product. */
    fun createDepositActionData(amount: Double): DepositActionData {
        val sender = senderData.value
        val card = sender?.data as? Card
        val wallet = sender?.data as? uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
        return DepositActionData(
            transId = graph.session.clientId,
            clientFullName = graph.session.run { "$userFamily $userFirstName $userPatronymic" }.trim(),
            source = card?.token ?: wallet?.account ?: "",
            summa = amount.toLong().toString(),
            accountW = selectedWallet.value?.account ?: "",
            sourceType = sender?.type?.name?.lowercase() ?: "",
            depId = bankProduct.value?.id?.toString() ?: "",
            commissionRate = commissionRate.toString(),
        )
    }

    /** The app's preferences: "otp_for_deposit" says whether closing a deposit asks for a code. */
    val preferences: SharedPreferences get() = graph.preferences

    /** Set once the deposit's product is known (loadProductById found it). */
    val productLoaded = MutableLiveData<Boolean>()

    /** The taken deposit's operations, as onShowMonitoringHistory loaded them. */
    val monitoringItems = MutableLiveData<List<TakenDepositMonitoringItem>>()

    /** Loads the taken deposit's operations from its opening day until today. */
    fun onShowMonitoringHistory() {
        val deposit = takenDeposit.value ?: return
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val request = TakenCreditMonitoringRequest(deposit.id, deposit.dateOpen?.take(10) ?: today, today)
        loading.value = true
        viewModelScope.launch {
            val body = runCatching { depositApi.getDepositMonitoring(request).body() }.getOrNull()
            loading.value = false
            if (body?.success == true) monitoringItems.value = body.data else errorText.value = body?.message ?: ""
        }
    }

    /**
     * Sends the closing application of the taken deposit; its money returns to [data]'s source
     * account. The application carries the client's details as the close screen's does.
     */
    fun closeDeposit(data: DepositActionData) {
        val deposit = takenDeposit.value
        val client = deps
        closeApplicationForDeposit(
            uz.gallenex.retail.ui.deposit.model.DepositCloseApplication(
                client.pinfl, "", "${client.lastName} ${client.firstName} ${client.middleName}",
                client.phone, client.address, client.region, client.district, client.passport, client.birthDate,
                data.transId, deposit?.dateOpen ?: "", deposit?.acc ?: "", deposit?.nameDeposit ?: "",
                deposit?.sout ?: "", data.source, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()),
                deposit?.currency ?: "", data.source,
            )
        )
    }

    /** Opens the deposit; on success the client's taken deposits are reloaded, else errorText shows why. */
    fun deposit(data: DepositActionData) {
        amount = data.summa.toLongOrNull() ?: 0
        enabled.value = false
        loadingState.value = LoadingEvent.Loading
        viewModelScope.launch {
            val response = runCatching { depositApi.deposit(data) }
            val body = response.getOrNull()?.body()
            when {
                body?.success == true -> fetchTakenDeposits()
                body != null -> errorText.value = body.message ?: ""
                else -> errorText.value = response.exceptionOrNull()?.message ?: response.getOrNull()?.message() ?: ""
            }
            loadingState.value = LoadingEvent.Idle
            enabled.value = true
        }
    }

    /** Sends the shown deposit's new name; once the service takes it, the deposit shows it, else errorText says why. */
    fun reduce(action: uz.myid.android.sdk.DepositRenameAction) {
        val deposit = takenDeposit.value ?: return
        if (action.name.isBlank()) return
        viewModelScope.launch {
            val response = runCatching { depositApi.renameDeposit(deposit.id, action) }
            val body = response.getOrNull()?.body()
            when {
                body?.success == true -> takenDeposit.value = deposit.copy(nameDeposit = action.name)
                body != null -> errorText.value = body.message ?: ""
                else -> errorText.value = response.exceptionOrNull()?.message ?: response.getOrNull()?.message() ?: ""
            }
        }
    }

    private suspend fun fetchTakenDeposits(): TakenDepositsModel? {
        loading.value = true
        val result = repository.getTakenDeposits(graph.session.clientId)
        loading.value = false
        when (result) {
            is ApiSuccess2 -> if (result.data.success) {
                takenDeposits.value = result.data.data
                return result.data.data
            } else {
                errorText.value = result.data.message ?: ""
            }
            is ApiFailure2 -> errorText.value = result.error
            is ApiCommonError -> if (result.code == "unKnownHost") callFromApi.onComplete() else errorText.value = result.errorMessage
        }
        return null
    }
}
