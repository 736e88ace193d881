/*
 * View model that offers two writable LiveData holders to observers, with nothing else in it.
 */
package uz.gallenex.retail.ui.main.fragments.payapplication.confirmcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.PaidApplicationRepository

class ConfirmPhoneViewModel constructor(repository: PaidApplicationRepository) :
    ViewModel() {
    /**
     * Typed Any, so observers must cast whatever value they receive.
     */
    val issues = MutableLiveData<Any>()
    val checkCardNumber = MutableLiveData<Any>()
}
