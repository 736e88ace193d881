package uz.gallenex.retail.ui.main.fragments.payapplication

import uz.myid.android.sdk.Ic4
import uz.myid.android.sdk.n75

/**
 * savedStateHandle is public.
 */
class PaidApplicationPaymentViewModel constructor(val savedStateHandle: Ic4):n75(){

}
