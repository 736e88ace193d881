package uz.myid.android.sdk

import uz.gallenex.feature.auth.fingerprint.api.args.AuthFingerprintArgs

/** The holder of a screen's store, kept in the fragment's view model store. */
typealias IntentStore<S> = StoreLazyDelegate<S>

/** What the biometric-access screen takes from the sign-in flow. */
interface AuthFingerprintDeps : BaseComponent {
    val authRepository: RemoteDataSource

    /** The analytics that the screen's events go to. */
    val tokenStore: AnalyticsManager

    /** Closes the sign-in flow once the choice is made. */
    fun dialogListener(): AuthWaitingNavigator
}

/** The biometric-access screen's view model: it builds the store and hands on the listener. */
interface AuthFingerprintViewModel {
    fun createIntentStore(): FingerprintIntentStore

    fun getDialogListener(): AuthWaitingNavigator
}

class AuthFingerprintViewModelImpl(
    private val deps: AuthFingerprintDeps,
    private val args: AuthFingerprintArgs,
) : AuthFingerprintViewModel {

    override fun createIntentStore(): FingerprintIntentStore =
        FingerprintIntentStore(
            ToggleSettingViewModel(deps.authRepository),
            setOf(AuthFingerprintEventHandler(deps.tokenStore, args).also { it.onScreenShown() }),
        )

    override fun getDialogListener(): AuthWaitingNavigator = deps.dialogListener()
}
