package uz.gallenex.retail.ui.deposit

import android.app.Application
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
import uz.myid.android.sdk.DepositCloseUseCase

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

    /** Picks the product with [id] from the products handed in; an unknown id keeps the last pick. */
    fun loadProductById(id: Long) {
        products.value?.firstOrNull { it.id == id }?.let { bankProduct.value = it }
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

    /**
     * Wallets and cards are not loaded here yet: the screens that read them (source selection,
     * product info) are not built.
     */
    fun loadWallets() = Unit

    fun loadCards() = Unit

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
