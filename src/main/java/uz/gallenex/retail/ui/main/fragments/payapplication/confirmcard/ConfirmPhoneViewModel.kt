package uz.gallenex.retail.ui.main.fragments.payapplication.confirmcard

import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.PaidApplicationRepository
import uz.myid.android.sdk.Q53

class ConfirmPhoneViewModel constructor(repository: PaidApplicationRepository) :
    ViewModel() {
    val issues = Q53<Any>()
    /**
     * Both holders accept Any values.
     */
    val checkCardNumber = Q53<Any>()
}
