package uz.myid.android.sdk

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest

/** The add-service screen's cheque check state, as its loading observer reads it. */
sealed class AddServiceViewState {
    class Error(val message: String) : AddServiceViewState()
    object Success : AddServiceViewState()
    object Loading : AddServiceViewState()
}

/** A home's saved service: the recipient, the account paid, its name, the amount in tiyin and its fields. */
data class HomeServiceRequest(
    val type: String,
    val recipientId: String,
    val account: String?,
    val name: String,
    val amount: Long,
    val params: Map<String, String>,
)

internal interface HomeServiceApi {
    /** Saves a service into the user's homes (my-home service). */
    @POST("services/myhome/api/v1/payments")
    suspend fun saveService(@Body request: HomeServiceRequest): Response<DefaultResponse<Any?>>
}

/**
 * The add-service screen's view model: checks the cheque of the passed request (as the mobile
 * payment does) and saves the filled-in service into the user's homes.
 */
class AddServiceViewModel(application: Application) : AndroidViewModel(application) {

    private val graph by lazy { ActivityComponentImpl.AppGraph.get(application) }
    private val payments by lazy { PaymentRepositoryHolder(graph.retrofit.create(ChequeApi::class.java), graph.errorMapper) }
    private val homeApi by lazy { graph.retrofit.create(HomeServiceApi::class.java) }

    /** The cheque check: loading, then its success or error. */
    val loading = MutableLiveData<AddServiceViewState>()
    /** Set once a saved service was edited (this screen only adds). */
    val history = MutableLiveData<Unit>()
    /** The save of the service: its success or its error. */
    val categories = MutableLiveData<Resource<Unit>>()
    /** The checked cheque. */
    val selectedCard = MutableLiveData<CreateChequeModel>()
    /** The last error text. */
    val searchQuery: LiveData<String> get() = error
    private val error = MutableLiveData<String>()

    fun createCheque(createChequeRequest: CreateChequeRequest) {
        loading.value = AddServiceViewState.Loading
        viewModelScope.launch {
            // A non-null "debug_path_cheque" preference replaces the default endpoint path.
            val path = graph.preferences.getString("debug_path_cheque", null) ?: "services/mbms/api/bm-tran/check"
            when (val result = payments.checkCheque(path, createChequeRequest)) {
                is Success<*> -> {
                    val response = result.data as DefaultResponse<*>?
                    if (response?.success == true) {
                        (response.data as CreateChequeModel?)?.let { selectedCard.value = it }
                        loading.value = AddServiceViewState.Success
                    } else {
                        val message = response?.message ?: response?.details?.let {
                            when (AppLanguage.appLang) { "uz" -> it.uz; "en" -> it.en; else -> it.ru }
                        } ?: "Error"
                        fail(message)
                    }
                }
                is ApiFailure<*> -> fail(result.message)
                is ApiError<*> -> fail(result.errorMessage)
            }
        }
    }

    /** Saves [request] as a service of the user's homes. */
    fun saveService(request: HomeServiceRequest) {
        viewModelScope.launch {
            val outcome = try {
                val response = homeApi.saveService(request)
                if (response.isSuccessful && response.body()?.success == true) Resource.Success(Unit)
                else Resource.Error(IllegalStateException(response.body()?.message ?: response.message()))
            } catch (e: Exception) {
                Resource.Error(e)
            }
            categories.value = outcome
            if (outcome is Resource.Error) error.value = outcome.error.message ?: "Error"
        }
    }

    private fun fail(message: String?) {
        error.value = message ?: "Error"
        loading.value = AddServiceViewState.Error(message ?: "Error")
    }
}

/**
 * The add-service screen's continue: the form's service (name, amount in tiyin) of [recipient] is
 * saved into the user's homes, with the passed request's account and fields.
 */
fun SwitchClickListener(
    fragment: AddServiceFragment,
    recipient: EntityRecipient,
    binding: FragmentAddServiceBinding,
    @Suppress("UNUSED_PARAMETER") type: Int,
): View.OnClickListener = View.OnClickListener {
    val request = fragment.arguments?.getSerializable("request") as CreateChequeRequest?
    val map = (request?.params ?: emptyMap()).toMutableMap()
    recipient.logo?.let { map["logo"] = it }
    map["is_pay_amount"] = fragment.arguments?.getBoolean("pay_amount", false).toString()
    map["select"] = fragment.arguments?.getString("select", null).toString()
    map["AMOUNT_NEEDED"] = (recipient.type == "AMOUNT_DICTATOR").toString()
    val params: Map<String, String> =
        Gson().fromJson(Gson().toJson(map), object : TypeToken<Map<String, String>>() {}.type)
    val amount = binding.etBudget.text.toString().replace(Regex("\\s+"), "").toDoubleOrNull() ?: 0.0
    binding.loadingView.visibility = View.VISIBLE
    fragment.viewModel.saveService(
        HomeServiceRequest(
            "DEFAULT",
            recipient.id.toString(),
            request?.account ?: fragment.selectedValue,
            binding.etServiceName.text.toString(),
            Math.round(amount * 100),
            params,
        )
    )
}
