package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest

/**
 * Screen state is exposed as observable fields, while the submit and send calls start cheque work.
 */
interface ChequeActions {
   val searchQuery: LiveData<String>
   val history: MutableLiveDataState
   val categories: MutableLiveDataState
   fun setErrorListener(listener: CreateChequeRequest2)
   /**
    * Card and amount come as raw strings, and results come back through the listener.
    */
   fun submitCheque(selectedCard: String, amount: String, listener: CreateChequeRequest2)
   fun sendCheque(request: CreateChequeRequest)
   val loading: MutableLiveDataState
   val selectedCard: MutableLiveDataState
}
