package uz.myid.android.sdk

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.legacy.core.model.response.BaseResponse
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.payments.model.LogOutRequest
import uz.gallenex.retail.ui.main.fragments.profile.ProfileViewModel
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

// What the profile menu (MainMenuFragment) reads from its two view models, under the names it uses.

/** A profile request's outcome, as the profile menu shows it. */
sealed interface ProfileResult<out T> {
    data object Loading : ProfileResult<Nothing>
    data class Error(val message: String?) : ProfileResult<Nothing>
    data class Success<T>(val data: T) : ProfileResult<T>
}

/** The signed-in client's name and photo, as the menu's header shows them. */
data class ProfileInfo(val firstName: String?, val lastName: String?, val photo: ProfilePhoto?)

/** A profile photo's address on the bank's image host. */
data class ProfilePhoto(val url: String?)

/**
 * The profile header's data: each account the view model loads gives its client's name and photo;
 * a failure it reports, while no account is loaded, gives its message.
 */
val MainViewModel.profileInfo: LiveData<ProfileResult<ProfileInfo>>
    get() = MediatorLiveData<ProfileResult<ProfileInfo>>().apply {
        addSource(accountLiveData) { account ->
            value = ProfileResult.Success(
                ProfileInfo(
                    firstName = account.additionalInfo.firstName,
                    lastName = account.additionalInfo.family,
                    photo = account.imageUrl?.let { ProfilePhoto(it) },
                )
            )
        }
        // The main screen's other requests report their failures here too: one does not hide a loaded profile.
        addSource(errorLiveData) { message -> if (value !is ProfileResult.Success) value = ProfileResult.Error(message) }
    }

/** The sign-out's progress; null once the finished sign-out was cleared. */
private val logoutProgresses = java.util.WeakHashMap<AppGraph, MutableLiveData<ProfileResult<Unit>?>>()

/** The sign-out's progress in this app (one app graph a run). */
private val logoutProgress: MutableLiveData<ProfileResult<Unit>?>
    get() = synchronized(logoutProgresses) { logoutProgresses.getOrPut(AppGraph.current()) { MutableLiveData() } }

/** The sign-out that the menu's profile view model runs, as the activity's view model shows it. */
val MainViewModel.logoutResult: LiveData<ProfileResult<Unit>?>
    get() = logoutProgress

/**
 * A virtual card's status changes come with the main screen's update event; the menu reloads the
 * profile after each.
 */
val MainViewModel.vCardInfo: LiveData<Unit>
    get() = updateEventLiveData

/** The app's own preferences file (language, phone number, session token). */
val ProfileRepository.preferences: SharedPreferences
    get() = errorHandler.context.let {
        it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
    }

/**
 * Asks the bank to read the client's passport data anew; a reply with a body comes back as
 * [Success], as the profile view model checks it.
 */
suspend fun ProfileRepository.changeClientPassportData(): AsyncResult<BaseResponse<Any?>> =
    when (val result = requestPassportData()) {
        is ApiSuccess2 -> Success(result.data, result.headers)
        else -> result
    }

/** The view model's coroutine scope (lifecycle's viewModelScope). */
fun ColorFactory.viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

/** The request behind a result that failed: the address it went to, when one is known. */
class LastRequest(val url: String?)

/** A failed sign-out's request: the address it went to, when one is known. */
val ProfileViewModel.lastRequest: LastRequest
    get() = LastRequest(lastSignOutUrl)

private var lastSignOutUrl: String? = null

/** The bank's sign-out of a device (path not named by any source: chosen here). */
interface SignOutApi {
    @retrofit2.http.POST("api/mobile/logout")
    suspend fun logout(@retrofit2.http.Body request: LogOutRequest): retrofit2.Response<BaseResponse<Any?>>
}

/**
 * Signs the user out on this device: the bank forgets the device, then the session token the
 * requests carry is dropped and the bank client id forgotten, as the main view model's logout does.
 */
fun ProfileViewModel.logout() {
    logoutProgress.value = ProfileResult.Loading
    viewModelScope.launch {
        val graph = AppGraph.current()
        val result = runCatching { graph.retrofit.create(SignOutApi::class.java).logout(LogOutRequest(graph.session.deviceId)) }
        val response = result.getOrNull()
        if (response != null && response.isSuccessful) {
            graph.preferences.edit()
                .putString("AUTH_TOKEN", "NOT_AVAILABLE")
                .putString("nci_client_id", "")
                .apply()
            logoutProgress.value = ProfileResult.Success(Unit)
        } else {
            lastSignOutUrl = response?.raw()?.request?.url?.toString()
            logoutProgress.value = ProfileResult.Error(response?.message() ?: result.exceptionOrNull()?.message)
        }
    }
}

/** Clears what the signed-out user left: the cached name, and the finished sign-out itself. */
fun ProfileViewModel.clear() {
    repository.preferences.edit().remove(PrefKey.NAME_SURNAME.value).apply()
    logoutProgress.value = null
}

/** Whether the screens open in their new design; a remote flag, on unless it is turned off. */
object NewDesignFlag : IdentifiedItem3<BooleanFlag> {
    override val id: String = "new_design"
    override val item: BooleanFlag get() = BooleanFlag(true)
}

object CardUtils {
    /** The new design of the transactions and incident board screens. */
    fun isNewDesign(): Boolean = AppContainer.instance.featureFlags().getItem(NewDesignFlag).enabled
}

/** The main navigation's global actions. */
object NavMainDirections {
    /** Opens the virtual card's status screen. */
    fun actionGlobalVCardStatusActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_vCardStatusActivity)
}
