package uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl

import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.MutableLiveDataState

/**
 * Holds only the transaction status flag; nothing in this class writes it.
 */
internal class PaymentFragmentVMImpl constructor(
) : ViewModel() {
    val txnStatus: MutableLiveDataState<Boolean> = MutableLiveDataState()
}
