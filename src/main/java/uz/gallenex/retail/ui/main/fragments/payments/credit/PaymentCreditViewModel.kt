/*
 * Holds, for a credit payment screen to observe, one LiveData for error text and one for a created
 * cheque; errorMessage is a private second name for the same error holder, not a separate one.
 */
package uz.gallenex.retail.ui.main.fragments.payments.credit

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.myid.android.sdk.ChequeApi as MF3
import uz.myid.android.sdk.rn4

class PaymentCreditViewModel(
    private val repository: MF3,
    private val sharedPreferences: SharedPreferences,
    sessionData: rn4
) : ViewModel() {

    val errorMessageLiveData = MutableLiveData<String>()
    private val errorMessage = errorMessageLiveData

    val chequeResult = MutableLiveData<CreateChequeModel>()

}
