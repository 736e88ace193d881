package uz.myid.android.sdk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest

/**
 * Screen state is exposed as observable fields, while the submit and send calls start cheque work.
 */
interface ChequeActions {
   val searchQuery: LiveData<String>
   val history: MutableLiveData<Unit>
   val categories: MutableLiveData<Boolean>
   /** Saves a home's service (the implementation's addService). */
   fun setErrorListener(listener: CreateChequeRequest2) = addService(listener)
   /** Edits a home's saved service: the first two strings are the home and payment ids. */
   fun submitCheque(selectedCard: String, amount: String, listener: CreateChequeRequest2) =
      editService(selectedCard, amount, listener)
   fun sendCheque(request: CreateChequeRequest) = createCheque(request)

   fun addService(request: CreateChequeRequest2)

   fun editService(homeID: String, paymentID: String, editedService: CreateChequeRequest2)

   fun createCheque(createChequeRequest: CreateChequeRequest)
   val loading: MutableLiveData<Unit>
   val selectedCard: MutableLiveData<CreateChequeModel>
}
