/*
 * Holds a text message, written only through the private holder and read through the public
 * message view, and a loading flag that any caller can set directly.
 */
package uz.gallenex.retail.ui.auth.fragments.reset

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.AuthRepository
import uz.myid.android.sdk.CardSelectLiveData
import uz.myid.android.sdk.DeviceSession

class ResetCodeViewModel(
    private val repository: AuthRepository,
    private val sharedPreferences: SharedPreferences,
    sessionData: DeviceSession
) : ViewModel() {

    private val mutableMessage = CardSelectLiveData<String>()
    val message: CardSelectLiveData<String> = mutableMessage

    val isLoading = CardSelectLiveData<Boolean>()
}
