/*
 * Holds one observable txnStatus flag, which this class never sets itself.
 */
package uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class PaymentFragmentVMImpl constructor(
) : ViewModel() {
    val txnStatus: MutableLiveData<Boolean> = MutableLiveData()
}
