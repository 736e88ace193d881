package uz.gallenex.retail.ui.auth.fragments.secretCode

import uz.myid.android.sdk.AuthRepository
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.Disposable
import uz.myid.android.sdk.MutableLiveDataState

/**
 * The session value is a constructor parameter only and is not stored in a property.
 */
class CheckSecretViewModel constructor(
    val repository: AuthRepository,
    sessionData: DeviceSession
) : Disposable() {

    val mutableSecretCode = MutableLiveDataState<String>()
    /**
     * Both names refer to the same object, so a value posted through either one reaches observers
     * of the other.
     */
    val secretCode = mutableSecretCode

    val isSecretValid = MutableLiveDataState<Boolean>()
}
