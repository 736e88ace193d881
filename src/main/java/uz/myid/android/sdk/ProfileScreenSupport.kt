package uz.myid.android.sdk

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import uz.anormobile.retail.R
import uz.gallenex.legacy.core.model.response.BaseResponse
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.profile.ProfileViewModel
import uz.gallenex.retail.ui.main.fragments.profile.model.AccountResponse
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

// What the profile screen (ProfileFragment) reads and calls, under the names it uses.

/** Changing the passport series from the profile; a remote flag, off unless it is turned on. */
object PassportSeriesChangeFeature : IdentifiedItem3<BooleanFlag> {
    override val id: String = "passport_series_change"
    override val item: BooleanFlag get() = BooleanFlag(false)
}

fun FeatureConfig.find(flag: IdentifiedItem3<BooleanFlag>): BooleanFlag = getItem(flag)

/** The signed-in session's token, as the image host takes it. */
class AuthSession(val accessToken: String)

/**
 * The signed-in client as the profile shows it: the account the main screen loaded, its photo's
 * path, whether it is an organization's, the app's preferences and the session's token.
 */
class ProfileSessionStore(mainViewModel: MainViewModel) {
    val userDetails: LiveData<AccountResponse> = mainViewModel.accountLiveData
    val avatarPath: LiveData<String?> = mainViewModel.accountLiveData.map { it.imageUrl }
    val organizationState: LiveData<Boolean> = mainViewModel.accountLiveData.map { it.clientType == "ORGANIZATION" }
    val prefs: SharedPreferences = mainViewModel.sharedPreferences
    val authSession = AuthSession(mainViewModel.sessionData.token)
}

val ProfileFragment.sessionStore: ProfileSessionStore
    get() = ProfileSessionStore(ViewModelProvider(requireActivity())[MainViewModel::class.java])

/** Shows the client's name and PINFL from the loaded account. */
fun ProfileFragment.setFromUserDetails(account: AccountResponse) {
    val binding = MainProfileBinding.bind(requireView())
    val info = account.additionalInfo
    binding.textViewClientName.text = listOfNotNull(info.family, info.firstName, info.patronymic).joinToString(" ")
    binding.textViewClientPinfl.text = account.pinfl.orEmpty()
}

/** An organization's account shows the organization line. */
fun ProfileFragment.setOrganizationEnabled(enabled: Boolean) {
    MainProfileBinding.bind(requireView()).textViewOrganization.isVisible = enabled
}

/** The bank's answer to the passport update: its dialog (DialogLauncher), whose button goes back to the main screen. */
fun ProfileFragment.showMessage(text: String?) = DialogLauncher(this)(text.orEmpty())

/** The profile title's dialog: the coming-soon notice (the sources don't say which dialog it was). */
object Dialogs {
    fun openDialog(fragmentManager: FragmentManager) {
        ComingSoonDialog { }.show(fragmentManager, "soon")
    }
}

/**
 * Asks whether to read the passport data from the registry again; yes refreshes the profile
 * ([RadioDialogListener.onRefresh]).
 */
class RadioDialog(val listener: RadioDialogListener) {
    private val dialog: AlertDialog = AlertDialog.Builder(listener.requireContext())
        .setMessage(R.string.profile_update_passport_question)
        .setPositiveButton(R.string.profile_update_passport_yes) { _, _ -> listener.onRefresh() }
        .setNegativeButton(R.string.profile_update_passport_no, null)
        .create()

    fun setCancelable(cancelable: Boolean) = dialog.setCancelable(cancelable)

    fun show() = dialog.show()

    /** The dialog's host: a screen that can refresh its data and go back. */
    interface RadioDialogListener {
        fun requireContext(): Context
        fun onRefresh()
        fun onBackPressed()
    }
}

/** The client's photo upload (path not named by any source: chosen here). */
interface ProfileImageApi {
    @Multipart
    @POST("api/mobile/account/image")
    suspend fun upload(@Part image: MultipartBody.Part): Response<BaseResponse<Any?>>
}

/** Sends the picked photo to the bank; the profile is loaded again to show it. */
fun ProfileViewModel.uploadImage(uri: Uri) {
    viewModelScope.launch {
        val graph = AppGraph.current()
        val resolver = graph.context.contentResolver
        val bytes = withContext(Dispatchers.IO) { resolver.openInputStream(uri)?.use { it.readBytes() } } ?: return@launch
        val body = bytes.toRequestBody(resolver.getType(uri)?.toMediaTypeOrNull())
        val outcome = runCatching {
            graph.retrofit.create(ProfileImageApi::class.java).upload(MultipartBody.Part.createFormData("image", "photo", body))
        }
        val result = outcome.getOrNull()
        if (result?.isSuccessful == true) successMessages.postValue(graph.context.getString(R.string.profile_photo_saved))
        else errorMessages.postValue(result?.message() ?: outcome.exceptionOrNull()?.message ?: "")
    }
}
