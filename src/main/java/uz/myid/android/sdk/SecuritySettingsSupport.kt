package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.VibrationEffect
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import timber.log.Timber
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.profile.sub.security.AppRoutes
import uz.gallenex.retail.ui.main.fragments.profile.sub.security.Screen
import uz.gallenex.retail.ui.main.fragments.profile.sub.security.SecurityRoute
import uz.gallenex.retail.ui.main.fragments.profile.sub.security.SecurityState
import uz.gallenex.retail.ui.main.fragments.profile.sub.security.TouchID
import uz.gallenex.retail.ui.main.fragments.profile.sub.security.TrustedDevices
import uz.gallenex.retail.ui.main.model.IdentificationStatus

// What the security settings screen (SecuritySettingsFragment) calls, under the names it uses.

/** A Telegram link state that carries the linked account (its phone number as the name). */
typealias IdentifiedChatLink = IdentifiedValue

/** A short vibration (100 ms at the default strength), as the PIN screens give it on a mismatch. */
object VibrationPattern {
    fun create(): VibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)
}

/** The app's preferences files, as the PIN change reaches them (`Preferences.container.anorStorage`). */
object Preferences {
    val container: Preferences
        get() = this

    val anorStorage: AppServices
        get() = AppServices
}

/** The host of the code word dialog: it is told when the user chose to change the code word. */
typealias CodewordChangeHost = CodewordChangeDialog.CodewordListener

/** Opens the screens the security settings lead to, over the main screen's fragments. */
class SecurityNavigator(private val fragment: SecuritySettingsFragment) {

    fun navigate(route: SecurityRoute) {
        val activity = fragment.requireActivity()
        when (route) {
            is TrustedDevices -> open(activity, TrustedDevicesFragment())
            is Screen.Activation -> open(activity, ChangePhoneNumberFlowFragment().apply {
                arguments = Bundle().apply { putString("phone", route.phone) }
            })
            Screen.ChangePassword -> open(activity, ChangePinCodeFragment())
            // The screens below have no fragment in this build; they are reached by their
            // navigation ids through the profile menu's navigation (no navigation graph here).
            Screen.SmsDeposit -> MenuNavController(fragment).navigate(R.id.smsDepositFragment)
            Screen.ChangePasswordSign -> MenuNavController(fragment).navigate(R.id.changePasswordSignFragment)
            TouchID -> MenuNavController(fragment).navigate(R.id.touchIdFragment)
            is AppRoutes.SecuritySettingsFlow.TelegramBinding ->
                MenuNavController(fragment).navigate(R.id.telegramBindingFragment)
        }
    }

    fun navigateBack() {
        fragment.parentFragmentManager.popBackStack()
    }

    private fun open(activity: FragmentActivity, next: androidx.fragment.app.Fragment) {
        AmountFormatter.openFragment(activity.supportFragmentManager, next, true, true)
    }
}

/** The screen's navigator. */
val SecuritySettingsFragment.navigator: SecurityNavigator
    get() = SecurityNavigator(this)

/** What the security settings read from the app: its preferences, the client's role and identification, the cache, the language. */
class SecuritySettingsDependencies(private val activity: FragmentActivity) {
    private val mainViewModel: MainViewModel
        get() = ViewModelProvider(activity)[MainViewModel::class.java]

    val preferences: SharedPreferences
        get() = mainViewModel.preferences

    /** The signed-in user's role, as it changes. */
    val roleChanges: LiveData<AppConstants.ClientRole>
        get() = mainViewModel.userRoleLiveData

    /** The state of the user's remote identification. */
    val identificationState: LiveData<IdentificationStatus>
        get() = mainViewModel.remoteRequestStatusLiveData

    val simpleCacheManager = SimpleCacheManager(activity)

    val localeProvider = LocaleProvider(activity)
}

val SecuritySettingsFragment.dependencies: SecuritySettingsDependencies
    get() = SecuritySettingsDependencies(requireActivity())

/** The language the app was last set to (Russian until one is chosen). */
val SharedPreferences.language: String
    get() = getString("lang", "ru") ?: "ru"

/** The app's cached files. */
class SimpleCacheManager(private val context: Context) {
    /** Deletes everything in the app's cache folder. */
    fun clearCache() {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}

/** Sets the app's language. */
class LocaleProvider(private val context: Context) {
    /** Applies [language] again (the cache clear also drops the loaded texts). */
    fun fetchLocale(language: String) {
        AppLanguage().apply(context, language)
    }
}

/**
 * Runs [onPassed] when the user's identification is complete; otherwise the identity check
 * (liveness) is started for this reason, and its result comes back to [launcher].
 */
fun CheckType.check(
    launcher: ActivityResultLauncher<Intent>,
    status: IdentificationStatus?,
    onPassed: () -> Unit,
) {
    if (status == IdentificationStatus.SUCCESSFULLY_FINISHED || status == IdentificationStatus.CHANGED_TO_FULL) {
        onPassed()
    } else {
        // The app's package is the one its R class is generated for.
        val intent = Intent().setClassName(R::class.java.`package`!!.name, LivenessActivity::class.java.name)
        launcher.launch(intent.putExtra("reqType", name))
    }
}

/** The code word change: the identity check passed, so the code word screen opens. */
fun SecuritySettingsFragment.changeCodeWord() {
    AmountFormatter.openFragment(requireActivity().supportFragmentManager, ChangeCodewordFragment(), true, true)
}

/** The device removal from the trusted list: the identity check passed, so the list opens. */
fun SecuritySettingsFragment.deleteDeviceFromTrusted() {
    navigator.navigate(TrustedDevices)
}

/** A user who is not a client yet is offered to become one. */
fun SecuritySettingsFragment.openSurvey(role: AppConstants.ClientRole) {
    if (role == AppConstants.ClientRole.ROLE_NOT_CLIENT) {
        RemoteSuggestDialog(0).showSuggest(childFragmentManager)
    }
}

/** Opens the screen the view model picked. */
fun SecuritySettingsFragment.navigateToScreen(state: SecurityState.SelectScreen) {
    navigator.navigate(state.route)
}

/** In-app updates: no update service answers in this build, so a finished update flow is only logged. */
object InAppUpdateManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, activity: Activity) {
        Timber.d("in-app update flow %d finished with %d in %s", requestCode, resultCode, activity)
    }
}

val AppContainer.inAppUpdateManager: InAppUpdateManager
    get() = InAppUpdateManager

/** Asks whether to clear the app's cache; [onConfirm] runs when the user agrees. */
class CacheBottomSheet : BottomSheetDialogFragment() {
    private var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreated has lost its callback, so it is closed and asked again.
        if (onConfirm == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { setText(R.string.cache_clear_question) })
            addView(Button(context).apply {
                setText(R.string.menu_clear_cache)
                setOnClickListener {
                    dismiss()
                    onConfirm?.invoke()
                }
            })
        }
    }

    companion object {
        const val TAG = "CacheBottomSheet"

        fun getInstance(onConfirm: () -> Unit) = CacheBottomSheet().apply { this.onConfirm = onConfirm }
    }
}

/** Asks for the new phone number; [onNumber] gets it when the user confirms. */
class ActivateNumberFragment : BottomSheetDialogFragment() {
    private var onNumber: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreated has lost its callback, so it is closed and asked again.
        if (onNumber == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val input = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_PHONE
            setHint(R.string.activate_number_hint)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(input)
            addView(Button(context).apply {
                setText(R.string.menu_change_phone)
                setOnClickListener {
                    val phone = input.text.toString().filter { it.isDigit() }
                    if (phone.isNotEmpty()) {
                        dismiss()
                        onNumber?.invoke(phone)
                    }
                }
            })
        }
    }

    companion object {
        const val TAG = "ActivateNumberFragment"

        fun getInstance(onNumber: (String) -> Unit) = ActivateNumberFragment().apply { this.onNumber = onNumber }
    }
}
