/*
 * Backs a single-home screen. It loads a home's services and the list of homes from the item
 * repository, creates cheques through the payment repository, and deletes services, exposing the
 * results through the getters. Each action launches a coroutine in viewModelScope, which runs on
 * the main thread, so results are assigned directly while error texts are posted. All actions
 * share the loading flag and the error channel. The flag is raised before the launch and cleared
 * when the repository answers, except in getMyHomes, which never touches it.
 */
package uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.Success
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.CreateChequeRequest2
import uz.myid.android.sdk.Event as Effect
import uz.myid.android.sdk.HomeDto
import uz.myid.android.sdk.ItemRepository
import uz.myid.android.sdk.PaymentRepositoryHolder
import uz.myid.android.sdk.SingleHomeFragmentVM

class SingleHomeFragmentVMImpl(
    private val sharedPreferences: SharedPreferences,
    private val paymentsRepository: PaymentRepositoryHolder,
    private val repository: ItemRepository
) : ViewModel(),
    SingleHomeFragmentVM {

    private val _services = CardSelectLiveData<List<CreateChequeRequest2>>()
    private val _isLoading = CardSelectLiveData<Boolean>()
    private val _errorMessage = CardSelectLiveData<Effect<String>>()
    private val _homes = CardSelectLiveData<ArrayList<HomeDto>>()
    override fun getHomes() = _homes

    /**
     * Built only on first access, either through getChequeLiveData or when the first cheque is
     * posted.
     */
    private val chequeResult by lazy { CardSelectLiveData<Effect<CreateChequeModel>>() }
    /**
     * The function body runs after construction, so reading _deleteResult, which is declared
     * further down, returns the initialised holder.
     */
    override fun getDeleteResult() = _deleteResult

    private val _deleteResult = CardSelectLiveData<Effect<Unit>>()

    override fun getErrorMessage() = _errorMessage

    override fun getServices() = _services

    override fun getChequeLiveData() = chequeResult


    /**
     * Sorting runs on Dispatchers.Default, off the main thread; names "b", null, "a" come out as
     * null, "a", "b" because compareValues puts null first.
     */
    override fun getHomeServices(homeID: String) {
        _isLoading.postValue(true)
        viewModelScope.launch {

            val result = repository.getItemsByCategory(homeID)

            when (result) {
                is ApiSuccess2 -> {
                    _isLoading.value = false
                    // A success with no data is still reported as the generic "Error" text, and
                    // the service list is left unchanged.
                    if (result.data == null) {
                        _errorMessage.postValue(Effect("Error"))
                    } else {
                        val content = withContext(Dispatchers.Default) {
                            result.data.sortedWith { lhs, rhs ->
                                compareValues(
                                    lhs.name,
                                    rhs.name
                                )
                            }
                        }
                        _services.value = content
                    }
                }
                else -> {
                    _isLoading.value = false
                    _errorMessage.postValue(Effect("Error"))
                }
            }
        }
    }

    override fun isLoading(): LiveData<Boolean> {
        return _isLoading
    }

    /**
     * Unlike the other actions, this raises no loading flag, so it leaves the shared flag as other
     * actions set it.
     */
    override fun getMyHomes() {
        viewModelScope.launch {

            val result = repository.getAllItems()

            when (result) {
                is ApiSuccess2 -> {
                    if (result.data == null) {
                        _errorMessage.postValue(Effect("Error"))
                    } else {
                        _homes.value = result.data
                    }
                }
                else -> {
                    _errorMessage.postValue(Effect("Error"))
                }
            }

        }
    }

    override fun createCheque(createChequeRequest: CreateChequeRequest) {

        // A stored "debug_path_cheque" string overrides the default endpoint path passed to the
        // repository.
        val pathFromSP = sharedPreferences.getString("debug_path_cheque", null)

        val path = pathFromSP ?: "services/mbms/api/bm-tran/check"

        _isLoading.postValue(true)
        viewModelScope.launch {
            val result = paymentsRepository.createCheque(path,createChequeRequest)
            when (result) {
                is Success -> {
                    _isLoading.value = false
                    // Only a present body with success true yields a cheque. A present body with
                    // success false becomes an error message, and a null body posts nothing beyond
                    // clearing the loading flag.
                    if (result.data != null && result.data.success) {
                        chequeResult.postValue(Effect(result.data.data))
                    } else if (result.data != null) {

                        with(result.data) {
                            // Falls back to the detail text matching the current app language
                            val text = message ?: run {
                                // Each missing translation falls back to the response's own
                                // toString text, and an unknown app language picks the Russian
                                // detail; for example, appLang "de" shows details.ru.
                                val uz = details?.uz ?: toString()
                                val ru = details?.ru ?: toString()
                                val en = details?.en ?: toString()
                                when (AppLanguage.appLang) {
                                    "uz" -> uz
                                    "ru" -> ru
                                    "en" -> en
                                    else -> ru
                                }
                            }
                            _errorMessage.postValue(Effect(text))
                        }


                    }
                }
                else -> {
                    _isLoading.value = false
                    // Failures of any other type only clear the loading flag and post no message.
                    if (result is ApiError) {
                        _errorMessage.postValue(Effect(result.message))
                    } else if (result is ApiCommonError) {
                        _errorMessage.postValue(Effect(result.errorMessage))
                    }
                }
            }

        }
    }

    override fun deleteService(homeID: String, paymentID: String) {
        _isLoading.postValue(true)
        viewModelScope.launch {

            val result = repository.renameItem(homeID, paymentID)

            when (result) {
                is ApiSuccess2 -> {

                    // Runs before the null check, so the services reload after any successful
                    // reply; that call raises the loading flag again and clears it when its own
                    // result arrives.
                    getHomeServices(homeID)

                    if (result.data == null) {
                        _errorMessage.postValue(Effect("Error"))
                    } else {
                        // The homes list is refreshed too, and the delete event is published right
                        // away without waiting for either reload.
                        getMyHomes()
                        _deleteResult.value = Effect(result.data)
                    }
                }
                is ApiError -> {
                    _isLoading.value = false
                    _errorMessage.postValue(Effect(result.message))
                }
                else -> {
                    _isLoading.value = false
                }
            }
        }
    }

}
