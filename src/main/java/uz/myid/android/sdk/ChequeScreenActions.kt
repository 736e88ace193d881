/*
 * Contract between a cheque screen and whatever backs it: observable streams for cheques, loading,
 * errors, card choice, limit and input, plus the user actions that feed them.
 */
package uz.myid.android.sdk

import androidx.lifecycle.LiveData
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest

interface ChequeScreenActions {
    val chequesState: CardSelectLiveData<List<ChequeItem>>
    val isLoading: LiveData<Boolean>
    /**
     * Star projections leave each payload type to the implementer, so observers must cast.
     */
    val errorState: CardSelectLiveData<*>
    val cardSelectState: CardSelectLiveData<*>
    val limitState: CardSelectLiveData<*>
    val inputState: CardSelectLiveData<*>
    fun onCardSelected(cardToken: String, cardNumber: String)
    fun onInputChanged(newValue: String)
    fun submitCheque(limitRequest: CreateChequeRequest)
    fun onRetry()
}
