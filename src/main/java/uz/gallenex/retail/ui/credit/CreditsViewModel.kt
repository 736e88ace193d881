package uz.gallenex.retail.ui.credit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import android.content.SharedPreferences
import uz.gallenex.retail.ui.credit.model.CardsListItem
import uz.gallenex.retail.ui.credit.model.PurposeResponse
import uz.gallenex.retail.ui.credit.model.ShowCredit
import uz.gallenex.retail.ui.main.fragments.credit.model.CreatePdfRequest
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.myid.android.sdk.ActivityComponentImpl
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiFailure2
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.CreditUpdateRequest
import uz.myid.android.sdk.CreditsApiService
import uz.myid.android.sdk.CreditsProductRepository
import uz.myid.android.sdk.DefaultResponse

/**
 * The credit screens' shared model, scoped to CreditsActivity: the product applied for, its
 * pop-up checks and the application's status streams.
 */
class CreditsViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = ActivityComponentImpl.AppGraph.get(application).let { graph ->
        CreditsProductRepository(graph.retrofit.create(CreditsApiService::class.java), graph.errorMapper)
    }

    val bankProducts = MutableLiveData<BankProductsModel?>()

    /** The same product, under the name the status screen reads. */
    val bankProduct: MutableLiveData<BankProductsModel?> get() = bankProducts

    /** The same product, under the name the result screen reads. */
    val selectedProduct: MutableLiveData<BankProductsModel?> get() = bankProducts

    /** The same product, as the amount screen's Continue hands it on (loaded before that screen opens). */
    @Suppress("UNCHECKED_CAST")
    val estimateResult: androidx.lifecycle.LiveData<BankProductsModel> get() = bankProducts as androidx.lifecycle.LiveData<BankProductsModel>

    /** The checks of the last apply click, until the info screen has handled them. */
    val showCredit = MutableLiveData<ShowCredit?>()

    /** true when the application failed at the card (master) check, false at scoring. */
    val rejectedStatus = MutableLiveData<Boolean>()

    val approvedStatus = MutableLiveData<Boolean>()

    val pdfDocument = MutableLiveData<ByteArray>()

    val errorMessage = MutableLiveData<String>()

    /** The signed-in client as the credit screens check it: the session's role. */
    class Profile(val role: String)

    val profile: Profile get() = Profile(ActivityComponentImpl.AppGraph.get(getApplication()).session.userRole)

    /** The same client, under the name the result screen reads. */
    val userState: Profile get() = profile

    /** Whether the result screen offers ordering a card; no file gives the condition, so it is not offered. */
    val isCardOrderAvailable: Boolean get() = false

    /** The credit application the result screens show (its documents' addresses). */
    val singleCredit = MutableLiveData<SingleCreditModel?>()

    /** The app's preferences (its language under "lang"). */
    val sharedPreferences: SharedPreferences = ActivityComponentImpl.AppGraph.get(application).preferences

    /** The client's cards that the credit form offers. */
    val cards = MutableLiveData<ArrayList<CardsListItem>>()

    /** The same cards, under the name the add-card screen's handler sets them. */
    val cardsState: MutableLiveData<ArrayList<CardsListItem>> get() = cards

    /** The amount and package that the add-card screen was opened for. */
    val resultState = MutableLiveData<uz.gallenex.retail.ui.credit.model.ResultModel>()

    /** The purposes of the product's credit, once loaded. */
    val purposes = MutableLiveData<PurposeResponse>()

    /** The microloan form's application: true once it is sent. */
    val formResult = MutableLiveData<Boolean>()

    /** Whether the contacts step shows its form (MicFragment observes it). */
    val showForm = MutableLiveData<Boolean>()

    suspend fun loadPurposes(productId: Long) {
        when (val result = repository.getPurposeField(productId)) {
            is ApiSuccess2 -> purposes.value = result.data
            else -> errorMessage.value = result.text()
        }
    }

    fun loadBankProduct(productId: Long) {
        viewModelScope.launch {
            when (val result = repository.getBankProduct(productId)) {
                is ApiSuccess2 -> if (result.data.success) bankProducts.value = result.data.data
                    else errorMessage.value = result.data.text()
                else -> errorMessage.value = result.text()
            }
        }
    }

    /** Asks which checks (update, debt, salary) the product's application must pass first. */
    fun requestShowCredit() {
        val productId = bankProducts.value?.id ?: return
        viewModelScope.launch {
            when (val result = repository.getShowCredit(productId)) {
                is ApiSuccess2 -> if (result.data.success && result.data.data != null) showCredit.value = result.data.data
                    else errorMessage.value = result.data.text()
                else -> errorMessage.value = result.text()
            }
        }
    }

    /**
     * Sends the approved application's card type, delivery address and location
     * (services/creditms/api/v1/credit/update); the answer is the application as it now stands.
     */
    fun updateCredit(
        id: Long, cardType: Long?, region: String?, district: String?, address: String?, phone: String?,
        latitude: Double?, longitude: Double?, merchant: Boolean = false,
    ) {
        viewModelScope.launch {
            val request = CreditUpdateRequest(id, cardType, region, district, address, phone, latitude, longitude, merchant)
            when (val result = repository.updateCredit(request)) {
                is ApiSuccess2 -> if (result.data.success) singleCredit.value = result.data.data
                    else errorMessage.value = result.data.text()
                else -> errorMessage.value = result.text()
            }
        }
    }

    fun createPdf(path: String, request: CreatePdfRequest) {
        viewModelScope.launch {
            when (val result = repository.createPdf(path, request)) {
                is ApiSuccess2 -> pdfDocument.value = result.data.bytes()
                else -> errorMessage.value = result.text()
            }
        }
    }

    /** The server's message, else its details in the app language (Russian for any other). */
    private fun DefaultResponse<*>.text(): String = message ?: when (AppLanguage.appLang) {
        "uz" -> details?.uz
        "en" -> details?.en
        else -> details?.ru
    } ?: toString()

    private fun Any.text(): String = when (this) {
        is ApiFailure2<*> -> error
        is ApiCommonError<*> -> errorMessage
        else -> ""
    }
}
