package uz.gallenex.retail.ui.main.fragments.payapplication

import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.Ic4

/**
 * savedStateHandle is public.
 */
class PaidApplicationPaymentViewModel constructor(val savedStateHandle: Ic4):ViewModel(){

}
