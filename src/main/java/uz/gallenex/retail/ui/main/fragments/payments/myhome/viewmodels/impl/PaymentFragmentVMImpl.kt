package uz.gallenex.retail.ui.main.fragments.payments.myhome.viewmodels.impl

import uz.myid.android.sdk.Disposable
import uz.myid.android.sdk.MutableLiveDataState

/**
 * Holds only the transaction status flag; nothing in this class writes it.
 */
internal class PaymentFragmentVMImpl constructor(
) : Disposable() {
    val txnStatus: MutableLiveDataState<Boolean> = MutableLiveDataState()
}
