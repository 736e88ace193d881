package uz.myid.android.sdk

/** Written where no file holds it: the contract of a view model that saves a payment to the user's homes. */
interface SavedPaymentsFragmentVM {
    val errorMessageState: MutableLiveDataState<String>

    suspend fun addService(request: CreateChequeRequest2): Boolean
}
