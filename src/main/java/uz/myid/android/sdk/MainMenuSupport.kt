package uz.myid.android.sdk

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import uz.gallenex.retail.ui.main.MainViewModel

// What the profile menu and the card screens read from the activity's MainViewModel, under the
// names they use for it.

/** The signed-in user's role, as the main screen sets it from the loaded account. */
val MainViewModel.clientRole: LiveData<AppConstants.ClientRole>
    get() = userRoleLiveData

/** Loads the signed-in user's account again (the role and profile data follow from it). */
fun MainViewModel.refreshProfile() = makeMeClient()

/** The signed-in device's session. */
val MainViewModel.session: DeviceSession
    get() = sessionData

/** Support is for the bank's clients: hidden while the user is not a client yet. */
val MainViewModel.isSupportVisible: Boolean
    get() = userRoleLiveData.value != AppConstants.ClientRole.ROLE_NOT_CLIENT

/** The session's token, which the bank's image host takes as a bearer token. */
val DeviceSession.jwtToken: String
    get() = token

/** Keys of values kept in the app's preferences. */
enum class PrefKey(val value: String) {
    NAME_SURNAME("NAME_SURNAME"),
}

/** Toasts for failed requests. */
object SmartToast {
    /** Shows a failed request's message with the address it went to. */
    fun errorApiUrl(context: Context, message: String?, url: String) {
        val text = if (url.isEmpty()) message.orEmpty() else "${message.orEmpty()}\n$url"
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
