package uz.gallenex.retail.ui.base.otp

import uz.myid.android.sdk.Q53
import uz.myid.android.sdk.QX
import uz.myid.android.sdk.aU1
import uz.myid.android.sdk.lN
import uz.myid.android.sdk.n75
import uz.myid.android.sdk.rn4
import uz.myid.android.sdk.so1
import uz.myid.android.sdk.uu4

class UniversalOTPViewModel(
    featureConfig: so1,
    private val smsLiveData: uu4,
    private val repository: lN,
    sessionData: rn4,
) : n75() {

    private val codeState = Q53<String>()
    /**
     * Exposes the same instance as codeState, so writes to codeState are seen through this view.
     */
    val codeStateView: Q53<String> = codeState
    /**
     * Read once at construction, so a later change to the feature config does not affect an
     * existing instance.
     */
    val featureEnabled = (featureConfig.b(aU1.a) as QX).a
    val errorMessage = Q53<String>()
    val submitting = Q53<Boolean>()

}
