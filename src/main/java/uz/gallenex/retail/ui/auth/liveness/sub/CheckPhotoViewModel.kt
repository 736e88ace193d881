/*
 * Routes a photo check to one of two suspending check functions and exposes their results as
 * LiveData. Each check is launched in viewModelScope, so it is cancelled when the view model is
 * cleared. Only two LiveData instances carry results, mutableMessage and mutableNavigation, each
 * also reachable under other names, plus mutableFailure for a boolean result. The deposit OTP
 * setting is read once from the feature config when the view model is built.
 */
package uz.gallenex.retail.ui.auth.liveness.sub

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import uz.myid.android.sdk.AnalyticsManager as Xs
import uz.myid.android.sdk.CheckType as Yx2
import uz.myid.android.sdk.DepositOtp
import uz.myid.android.sdk.AuthRepository as lN
import uz.myid.android.sdk.checkFaceAndDisableDepositOtp
import uz.myid.android.sdk.getItem
import uz.myid.android.sdk.DepositOtpRepository as q11
import uz.myid.android.sdk.checkFaceV2
import kotlinx.coroutines.launch
import uz.myid.android.sdk.DeviceSession as rn4
import uz.myid.android.sdk.FeatureConfig as so1

class CheckPhotoViewModel(
    featureConfig: so1,
    val repository: lN,
    val sharedPreferences: SharedPreferences,
    val sessionData: rn4,
    val analyticsManager: Xs,
    val savedStateHandle: SavedStateHandle,
    val depositOtpRepository: q11,
) :
    ViewModel() {

    /**
     * Read once at construction, so a change to the config afterwards does not affect this
     * instance.
     */
    val isOtpFlowEnabled: Boolean = featureConfig.getItem(DepositOtp).enabled

    val mutableMessage = MutableLiveData<String?>()
    /**
     * Same instance as mutableMessage, so observers of either name see every value.
     */
    val message: MutableLiveData<String?> = mutableMessage

    val mutableNavigation = MutableLiveData<String?>()
    /** The same instance under the name that the credit screen observes. */
    val navigation: MutableLiveData<String?> = mutableNavigation
    /** The passed check's hash (the message), under the name that the continue button returns it by. */
    val hashcode: MutableLiveData<String?> = mutableMessage
    /** The check's error text goes to the screen's error handler, which observes mutableNavigation. */
    val errorMessage: MutableLiveData<String?> = mutableNavigation
    /**
     * Observed by the fragment's failure handler.
     */
    val mutableFailure = MutableLiveData<Boolean?>()

    fun submit(
        birthDate: String,
        photo: String,
        passportSeries: String,
        documentType: String,
        reqType: Yx2,
        attemptLimit: Int?,
        requestId: Long?,
    ) {
        // The OTP path is taken only when both hold; for example, depositOTP with the setting off
        // goes to the plain check with the full argument list.
        if(reqType == Yx2.depositOTP && isOtpFlowEnabled){
            checkFaceDepositOtp(pinfl = birthDate, passportSeries = passportSeries, photo = photo)
        } else {
            check(pinfl = birthDate, passportSeries = passportSeries, photo = photo, documentType = documentType,  reqType = reqType, attemptLimit = attemptLimit, requestId = requestId)
        }
    }

    private fun check(pinfl: String, photo: String, passportSeries: String, documentType: String, reqType: Yx2, attemptLimit: Int?, requestId: Long?) {
        // The view model itself is passed in, so the check function can post into its LiveData.
        viewModelScope.launch { checkFaceV2(this@CheckPhotoViewModel, pinfl, passportSeries, photo, documentType, reqType, attemptLimit, requestId) }
    }

    private fun checkFaceDepositOtp(passportSeries: String, pinfl: String, photo: String) {
        // This path receives only the identifier, series and photo; document type, attempt limit
        // and request id are not passed.
        viewModelScope.launch { checkFaceAndDisableDepositOtp(pinfl, passportSeries, photo) }
    }

}
