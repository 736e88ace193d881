/*
 * Backs the add/edit service screen: addService() and editService() send items through
 * ItemRepository, and createCheque() checks a cheque at a path a preference can override, each in
 * viewModelScope. Results land in private LiveData exposed through the ChequeActions properties
 * loading (add success), history (edit success), searchQuery (error text), categories (progress
 * flag) and selectedCard (checked cheque). Only addService drives the progress flag; editService
 * and createCheque leave it untouched.
 */
package uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.ApiFailure
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.ChequeCheckResponse as BaseResponse
import uz.myid.android.sdk.ChequeActions
import uz.myid.android.sdk.CreateChequeRequest2
import uz.myid.android.sdk.ItemRepository
import androidx.lifecycle.LiveData
import uz.myid.android.sdk.message
import uz.myid.android.sdk.PaymentRepositoryHolder
import uz.myid.android.sdk.Success
import uz.myid.android.sdk.ApiSuccess2

class AddServiceFragmentVMImpl(
    private val sharedPreferences: SharedPreferences,
    private val paymentsRepository: PaymentRepositoryHolder,
    private val myHomeRepository: ItemRepository
) : ViewModel(),
    ChequeActions {

    private val inProgress = MutableLiveData<Boolean>()

    /**
     * A plain String rather than an event wrapper, so a newly attached observer receives the last
     * error text again.
     */
    private val error = MutableLiveData<String>()

    private val serviceAdded = MutableLiveData<Unit>()
    private val serviceEdited = MutableLiveData<Unit>()

    private val cheque = MutableLiveData<CreateChequeModel>()
    /**
     * Progress is raised before launch and lowered with postValue on every branch; ApiSuccess2
     * with null data is reported as the literal "Error".
     */
    override fun addService(request: CreateChequeRequest2) {
        inProgress.value = true
        viewModelScope.launch {
            when (val result = myHomeRepository.saveItem(request)) {
                is ApiSuccess2<*> -> {
                    inProgress.postValue(false)
                    if (result.data != null)
                        serviceAdded.postValue(Unit)
                    else
                        error.value = ("Error")
                }

                is ApiFailure<*> -> {
                    inProgress.postValue(false)
                    error.value = ((result as ApiFailure<*>).message)
                }

                is ApiError<*> -> {
                    inProgress.postValue(false)
                    error.value = ((result as ApiError<*>).errorMessage)
                }
            }
        }
    }

    /**
     * Emits Unit after each successful addService.
     */
    override val loading: MutableLiveData<Unit> get() = serviceAdded

    override val history: MutableLiveData<Unit> get() = serviceEdited

    /**
     * Read-only view of the error text from all three operations.
     */
    override val searchQuery: LiveData<String> get() = error

    /**
     * True from the start of addService until its result arrives.
     */
    override val categories: MutableLiveData<Boolean> get() = inProgress

    override val selectedCard: MutableLiveData<CreateChequeModel> get() = cheque

    /**
     * inProgress is not set here; success requires non-null data, otherwise the literal "Error" is
     * reported.
     */
    override fun editService(homeID: String, paymentID: String, editedService: CreateChequeRequest2) {
        viewModelScope.launch {
            when (val result = myHomeRepository.updateItem(homeID, paymentID, editedService)) {
                is ApiSuccess2<*> -> {
                    if (result.data != null)
                        serviceEdited.postValue(Unit)
                    else
                        error.value = ("Error")
                }

                is ApiFailure<*> -> {
                    error.value = ((result as ApiFailure<*>).message)
                }

                is ApiError<*> -> {
                    error.value = ((result as ApiError<*>).errorMessage)
                }
            }
        }
    }

    override fun createCheque(createChequeRequest: CreateChequeRequest) {
        viewModelScope.launch {
            // Read inside the coroutine on the main thread; a stored debug_path_cheque value
            // replaces the default endpoint.
            val path =
                sharedPreferences.getString("debug_path_cheque", null) ?: "services/mbms/api/bm-tran/check"
            when (val result = paymentsRepository.checkCheque(path, createChequeRequest)) {
                is Success<*> -> {
                    // Only success == true publishes a cheque; null or false goes to the error
                    // branch, and a null body there posts nothing.
                    if ((result.data as BaseResponse?)?.success == true) {
                        // This local named cheque shadows the field, so the next line reaches the
                        // field through this@AddServiceFragmentVMImpl.
                        val cheque = (result.data as BaseResponse?)?.data as CreateChequeModel?
                        cheque?.let { this@AddServiceFragmentVMImpl.cheque.value = it }
                    } else {
                        // The server reported an unsuccessful response
                        val response = result.data as BaseResponse?
                        if (response != null) {
                            // The server message wins; otherwise the details text for
                            // AppLanguage.appLang is used. For example, appLang "uz" with
                            // details.uz null yields response.toString(), and any language other
                            // than "uz" or "en" gets the ru text.
                            val errorMessage = response.message ?: run {
                                // Default fallback to toString
                                val uz = response.details?.uz ?: response.toString()
                                val ru = response.details?.ru ?: response.toString()
                                val en = response.details?.en ?: response.toString()
                                when (AppLanguage.appLang) {
                                    "uz" -> uz
                                    "en" -> en
                                    else -> ru
                                }
                            }
                            this@AddServiceFragmentVMImpl.error.value = errorMessage
                        }
                    }
                }

                is ApiFailure<*> -> {
                    error.value = ((result as ApiFailure<*>).message)
                }

                is ApiError<*> -> {
                    error.value = ((result as ApiError<*>).errorMessage)
                }
            }
        }
    }
}
