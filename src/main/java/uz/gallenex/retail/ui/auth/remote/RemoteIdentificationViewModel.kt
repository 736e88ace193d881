package uz.gallenex.retail.ui.auth.remote

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.RemoteIdentityRepository as RemoteIdentificationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import uz.gallenex.legacy.core.model.ApiException
import uz.gallenex.legacy.core.model.ApiFailure
import uz.gallenex.legacy.core.model.ApiSuccess
import uz.gallenex.retail.ui.auth.remote.model.CreateUserRequest

class RemoteIdentificationViewModel(
        private val sharedPreferences: SharedPreferences,
        private val repository: RemoteIdentificationRepository
) : ViewModel() {

    /**
     * resultData is this same instance under a public name, so values set through mutableResult
     * are what observers receive.
     */
    private val mutableResult = CardSelectLiveData<String>()
    val resultData: CardSelectLiveData<String> = mutableResult

    /**
     * Loading starts as false before any request runs.
     */
    private val mutableLoading = MutableStateFlow(false)

    /** True once the bank accepted the request: the screen goes on to the next step (setUpObservers). */
    val loading: StateFlow<Boolean> = mutableLoading

    /** The stored settings, as the document's result reads the document type from them. */
    val preferences: SharedPreferences get() = sharedPreferences

    /** Sends the identified document's data (the scan's result); a refusal's text goes to resultData. */
    fun autoLoadCreateUser(request: CreateUserRequest) {
        viewModelScope.launch {
            when (val result = repository.createUser(request.userInfo)) {
                is ApiSuccess -> if (result.data.success) mutableLoading.value = true else mutableResult.postValue(result.data.message)
                is ApiFailure -> mutableResult.postValue(result.message)
                is ApiException -> mutableResult.postValue(result.e.message)
            }
        }
    }

}
