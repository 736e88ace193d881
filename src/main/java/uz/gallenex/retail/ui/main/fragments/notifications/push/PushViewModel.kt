/*
 * Holds the push-notification screen state and starts a load of pushes for one category.
 * fetchNotifications reads the stored phone number and launches LoadPushesCoroutine through
 * CoroutineLauncher in scope. It passes this view model along with the phone, the category and a
 * count of 20.
 */
package uz.gallenex.retail.ui.main.fragments.notifications.push

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uz.gallenex.retail.ui.main.fragments.notifications.model.Notification
import uz.myid.android.sdk.CoroutineLauncher
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.LoadPushesCoroutine
import uz.myid.android.sdk.MainRepository
import uz.myid.android.sdk.scope

class PushViewModel(
    val sharedPreferences: SharedPreferences,
    private val repository: MainRepository,
    val sessionData: DeviceSession
) : ViewModel() {

    val phoneNumberLiveData = MutableLiveData<String>()
    val pushState = kotlinx.coroutines.flow.MutableStateFlow<Any?>(null)
    val notificationLiveData = MutableLiveData<Notification?>(null)

    private var loaded: Boolean = false

    fun fetchNotifications(category: Int) {
        // The load is skipped once loaded is true.
        if (!loaded) {
            // Falls back to the literal NOT_AVAILABLE when no phone is stored. The elvis operator
            // below also covers a null returned by getString.
            val phone = sharedPreferences.getString(
                "AUTH_PHONE_NUMBER",
                "NOT_AVAILABLE"
            )
            CoroutineLauncher.launch(scope, LoadPushesCoroutine(this, phone ?: "NOT_AVAILABLE", category, 20, null))
        }
    }
}
