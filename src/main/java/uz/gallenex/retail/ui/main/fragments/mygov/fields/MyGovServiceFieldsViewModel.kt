/*
 * Loads the fields and default data of a named service, sends a filled-in form to create it, and
 * reports the outcome. Each repository reply is unwrapped the same way: only a Success is read,
 * its value is taken as a DefaultResponse, and that body's data is cast to the expected model. A
 * form submission goes from findMyGovData through createService to the repository, and the numeric
 * outcome becomes a state on requestState; a refusal also posts the server's reason to message.
 */
package uz.gallenex.retail.ui.main.fragments.mygov.fields

import androidx.lifecycle.ViewModel
import uz.gallenex.retail.ui.main.fragments.mygov.model.DefaultDataResponse
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovBaseRequest
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovServiceRequest
import uz.gallenex.retail.ui.main.fragments.mygov.model.ServiceField
import uz.gallenex.retail.ui.main.fragments.mygov.model.ServiceFieldsResponse
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.DefaultResponse
import uz.myid.android.sdk.MyGovServiceFieldsRepository
import uz.myid.android.sdk.Success
import uz.myid.android.sdk.randomUuid
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import uz.myid.android.sdk.MyGovResult

class MyGovServiceFieldsViewModel(val repository: MyGovServiceFieldsRepository) : ViewModel(){
    private val mutableMessage = CardSelectLiveData<String>()
    val message = mutableMessage

    /**
     * Returns an empty list when the reply is not a Success, when the body or its data is null, or
     * when the field list itself is null.
     */
    suspend fun loadServiceFields(serviceName: String): ArrayList<ServiceField>{
        val response = repository.loadMyGovServiceFields(serviceName)
        if (response is Success){
            val data = response.value as DefaultResponse<*>?
            if (data != null){
                val inner = data.data as ServiceFieldsResponse?
                if (inner != null) {
                    return inner.fields ?: arrayListOf()
                }
            }
        }
        return arrayListOf()
    }

    suspend fun loadServiceDefaultData(name: String): DefaultDataResponse? {
        val response = repository.loadMyGovServiceDefaultData(name)
        if (response is Success){
            val result = response.value as DefaultResponse<*>?
            if (result != null){
                // Gives null when the call failed or when the body or its data is missing, so
                // callers cannot tell these cases apart.
                return result.data as DefaultDataResponse?
            }
        }
        return null
    }

    // Returns 0 when the server rejected the request (the localized reason is posted to message),
    // 1 when it was accepted and 2 when the request itself failed.
    suspend fun createService(name: String, data: HashMap<String, String>): Int {
        // Wraps the form data with randomUuid in a base request under the service name.
        return when (val response = repository.createMyGovService(
            MyGovServiceRequest(name, MyGovBaseRequest(randomUuid, data))
        )) {
            is Success -> {
                val resp = response.value as DefaultResponse<*>?
                if (resp != null && !resp.success){
                    val details = resp.details
                    val ru =  details?.ru ?: ""
                    val uz =  details?.uz ?: ""
                    val en = details?.en ?: ""
                    // Picks the reason for the app language and uses Russian for any other code; a
                    // missing translation becomes an empty string.
                    mutableMessage.value = when(AppLanguage.appLang){
                        "ru" -> ru
                        "uz" -> uz
                        "en" -> en
                        else -> ru
                    }
                    return 0
                }else{
                    return 1
                }
            }
            else -> 2
        }
    }

    /** The form's request: loading, then accepted or refused. */
    val requestState = CardSelectLiveData<MyGovResult>()

    /** Sends the service [method]'s request with the form's [data]. */
    fun findMyGovData(method: String?, serviceName: String?, data: HashMap<String, String>) {
        // This is set before the coroutine starts, so observers show loading at once.
        requestState.value = MyGovResult.LOADING
        viewModelScope.launch {
            // A refusal (0) and a failed request (2) both map to ERROR, and a null method is sent
            // as an empty name.
            requestState.value = if (createService(method.orEmpty(), data) == 1) MyGovResult.ResultSuccess else MyGovResult.ERROR
        }
    }

    /** The service [method]'s data, from which the form is made. */
    fun loadDefaultData(method: String): Flow<MyGovResult> = flow {
        // The flow is cold, so this request runs again each time the flow is collected, and each
        // run emits exactly one result.
        val response = repository.loadMyGovServiceDefaultData(method)
        // A Success with a null body or null data gives TapOnData, and any other reply gives
        // ERROR.
        emit(
            if (response is Success) ((response.value as DefaultResponse<*>?)?.data as DefaultDataResponse?)
                ?.let { MyGovResult.ResultSucces(it) } ?: MyGovResult.TapOnData
            else MyGovResult.ERROR
        )
    }
}
