package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData

/** Written where no file holds it: the contract of a view model that saves a payment to the user's homes. */
interface SavedPaymentsFragmentVM {
    val errorMessageState: MutableLiveData<String>

    suspend fun addService(request: CreateChequeRequest2): Boolean
}
