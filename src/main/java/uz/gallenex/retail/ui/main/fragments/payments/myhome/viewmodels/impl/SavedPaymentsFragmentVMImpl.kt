/*
 * Saves a payment service through the repository. It reports the outcome both as a Boolean return
 * value and, on failure, through errorMessageState. addService suspends until the repository
 * answers, so callers need a coroutine, and they get true only when a success result carries
 * non-null data.
 */
package uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.ApiError
import uz.myid.android.sdk.ApiFailure2
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.CreateChequeRequest2
import uz.myid.android.sdk.ItemRepository
import uz.myid.android.sdk.SavedPaymentsFragmentVM
import uz.myid.android.sdk.message

internal class SavedPaymentsFragmentVMImpl constructor(
    private val myHomeRepository: ItemRepository
) : ViewModel(), SavedPaymentsFragmentVM {
    private val savedPaymentsState = MutableLiveData<Any>()
    override val errorMessageState = MutableLiveData<String>()

    /**
     * A success with null data, a failure, or an error each return false and post a message. Any
     * other result type returns false without posting anything.
     */
    override suspend fun addService(request: CreateChequeRequest2): Boolean {
        return when (val result = myHomeRepository.saveItem(request)) {
            is ApiSuccess2<*> -> {
                if (result.data != null) {
                    true
                } else {
                    errorMessageState.postValue("Error")
                    false
                }
            }
            is ApiFailure2<*> -> {
                errorMessageState.postValue(result.message)
                false
            }
            is ApiError -> {
                errorMessageState.postValue(result.errorMessage)
                false
            }
            else -> false
        }
    }

}
