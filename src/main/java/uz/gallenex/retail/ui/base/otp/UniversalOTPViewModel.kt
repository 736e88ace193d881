package uz.gallenex.retail.ui.base.otp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiFailure2
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.UniversalOtpFlag
import uz.myid.android.sdk.getFeature
import uz.myid.android.sdk.AuthRepository as lN
import uz.myid.android.sdk.rn4
import uz.myid.android.sdk.FeatureConfig as so1
import uz.myid.android.sdk.SmsLiveData as uu4

class UniversalOTPViewModel(
    featureConfig: so1,
    private val smsLiveData: uu4,
    internal val repository: lN,
    sessionData: rn4,
) : ViewModel() {

    internal val codeState = MutableLiveData<String>()
    /**
     * Exposes the same instance as codeState, so writes to codeState are seen through this view.
     */
    val codeStateView: MutableLiveData<String> = codeState
    /**
     * Read once at construction, so a later change to the feature config does not affect an
     * existing instance.
     */
    val featureEnabled = featureConfig.getFeature(UniversalOtpFlag).value
    val errorMessage = MutableLiveData<String>()
    val submitting = MutableLiveData<Boolean>()

    /** The code of the last confirmation SMS that arrived. */
    val smsData: LiveData<String> get() = smsLiveData

    /**
     * Asks the server to send the client a confirmation SMS; the answer's hash is kept as the code
     * state, a refusal goes to errorMessage.
     */
    suspend fun requestOtp() {
        when (val result = repository.sendOtp()) {
            is ApiSuccess2 -> codeState.postValue(result.data.data.hashCode)
            is ApiFailure2 -> errorMessage.postValue(result.error)
            is ApiCommonError -> errorMessage.postValue(result.errorMessage)
            else -> Unit
        }
    }
}
