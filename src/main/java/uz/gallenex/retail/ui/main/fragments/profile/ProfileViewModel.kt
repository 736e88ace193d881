/*
 * Runs the passport-data change request and reports the outcome through four observable holders:
 * loading, success text, failure text and error text. changeClientPassportData launches a
 * coroutine in the view model scope, sets loading to true, branches on the repository result type,
 * then sets loading to false. Success results take a language-specific text from the response
 * details through localizedMessage, while both error types forward their raw message.
 */
package uz.gallenex.retail.ui.main.fragments.profile

import androidx.lifecycle.ViewModel
import uz.gallenex.legacy.core.model.response.ResponseDetails
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.ColorFactory
import uz.myid.android.sdk.CoroutineLauncher
import uz.myid.android.sdk.Logger3
import uz.myid.android.sdk.ProfileRepository
import uz.myid.android.sdk.Success
import uz.myid.android.sdk.changeClientPassportData
import uz.myid.android.sdk.message
import uz.myid.android.sdk.viewModelScope

class ProfileViewModel(
    val repository: ProfileRepository
) : ViewModel() {

    private val failureMessage = CardSelectLiveData<String>()
    val failureMessages = failureMessage

    private val errorMessage = CardSelectLiveData<String>()
    val errorMessages = errorMessage

    private val loading = CardSelectLiveData<Boolean>()
    val loadingState = loading

    private val successMessage = CardSelectLiveData<String>()
    val successMessages = successMessage

    fun changeClientPassportData() {
        CoroutineLauncher.launch(ColorFactory.viewModelScope(this)) {
            loading.setValue(true)
            when (val response = repository.changeClientPassportData()) {
                is Success -> {
                    // A Success whose value is null posts no message, so observers only see
                    // loading go true and then false.
                    if (response.value!=null){
                        // A success flag that is null or false counts as failure, and only an
                        // explicit true reaches successMessage.
                        if (response.value?.success == true){
                            successMessage.postValue(localizedMessage(response.value?.details))
                        } else failureMessage.postValue(localizedMessage(response.value?.details))
                    }
                }
                is ApiError -> {
                    Logger3.composite.logVerbose(response.message)
                    errorMessage.postValue(response.message)
                }
                is ApiCommonError -> {
                    Logger3.composite.logDebug(response.errorMessage)
                    errorMessage.postValue(response.errorMessage)
                }
            }
            // Runs after whichever branch matched, so loading returns to false once a result has
            // been handled.
            loading.setValue(false)
        }
    }

    // Picks the message text for the current app language, Russian by default.
    private fun localizedMessage(details: ResponseDetails?): String {
        // Missing details or a missing language field become an empty string, so the method never
        // returns null.
        val uz = details?.uz ?: ""
        val ru = details?.ru ?: ""
        val en = details?.en ?: ""
        // For example, appLang "de" falls to else and returns the Russian text, and "en" with a
        // null en field returns an empty string.
        return when (AppLanguage.appLang) {
            "en" -> en
            "uz" -> uz
            else -> ru
        }
    }
}
