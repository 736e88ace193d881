/*
 * Carries out the navigation steps of the sign-in flow. In-flow screens are pushed onto router as
 * FragmentScreens built by per-screen creators, while moves that need the activity go to
 * navigator. A language choice travels back through navResultWire under the key selected_language:
 * openLanguageSelect pushes the picker and listens, and sendLanguageResult sends on the same key.
 * The interface methods at the end only forward to the named steps above, sometimes with arguments
 * renamed or reordered.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.feature.auth.login.args.AuthLoginArgs
import uz.gallenex.feature.auth.secret.code.args.AuthSecretCodeArgs
import uz.gallenex.feature.auth.waiting.ui.args.AuthWaitingUiArgs
import uz.gallenex.feature.base.select.language.api.args.SelectLanguageArgs

class AuthNavigatorImpl(
    val router: ScreenNavigator,
    val navResultWire: NavResultWire,
    val navigator: MyIdFlowRouter,
) : AuthWaitingNavigator,
    Navigator3,
    AuthOtpInteractor,
    LanguageResultNavigator,
    AttachableFragmentListener,
    AuthSecretCodeViewModel,
    ScreenRouter2,
    AgreementNavigator {

    override fun openScreen(args: AuthWaitingUiArgs) {
        // Every screen here goes through FragmentScreen.create with 3 as the second argument.
        router.navigateTo(FragmentScreen.create(WaitingScreenCreator(args, 21), 3))
    }

    /**
     * FlowScreenCreator takes loginService before phoneCodeHash, the reverse of this method's
     * parameter order.
     */
    override fun openFlow(
        phoneNumber: String,
        scenario: LoginScenario,
        phoneCodeHash: String?,
        loginService: String?,
    ) {
        router.navigateTo(
            FragmentScreen.create(FlowScreenCreator(phoneNumber, scenario, loginService, phoneCodeHash), 3)
        )
    }

    override fun openSecretCode(
        phoneNumber: String,
        scenario: SecretCodeScenario,
        loginService: String?,
    ) {
        // A plain secret-code open leaves phoneCodeHash and accountNumber null, and
        // openSelectAccount fills them in.
        val args = AuthSecretCodeArgs(phoneNumber, loginService, null, null, scenario)
        router.navigateTo(FragmentScreen.create(SecretCodeScreenCreator(args, 18), 3))
    }

    fun openSelectAccount(
        loginService: String?,
        phoneNumber: String,
        accountNumber: String?,
        phoneCodeHash: String?,
        scenario: SecretCodeScenario,
    ) {
        val args = AuthSecretCodeArgs(phoneNumber, loginService, phoneCodeHash, accountNumber, scenario)
        router.navigateTo(FragmentScreen.create(SecretCodeScreenCreator(args, 18), 3))
    }

    override fun onBackPressed() {
        // Pops the current screen, and exit and navigateBack route here too.
        router.exit()
    }

    override fun showError(errorText: String?) {
        // newRootChain drops the whole back stack, so going back from the error screen does not
        // return to the flow.
        router.newRootChain(FragmentScreen.create(ErrorScreenCreator(errorText, 22), 3))
    }

    override fun sendLanguageResult(result: ResourceTextId) {
        // The key must match the one openLanguageSelect listens on, or the picker's result never
        // reaches the caller.
        navResultWire.send("selected_language", result)
    }

    override fun openAgreement() {
        // Pushes a fixed document link, and goBack also lands here.
        router.navigateTo(
            FragmentScreen.create(
                LinkScreenCreator(
                    "https://finance.example/upload/medialibrary/cfb/\u0423\u043d\u0438\u0432\u0435\u0440\u0441\u0430\u043b\u044c\u043d\u044b\u0439 \u0434\u043e\u0433\u043e\u0432\u043e\u0440 \u0434\u043b\u044f \u0444\u0438\u0437\u0438\u0447\u0435\u0441\u043a\u0438\u0445 \u043b\u0438\u0446.pdf",
                    1
                ),
                3
            )
        )
    }

    fun openLogin(phoneNumber: String, scenario: LoginScenario, loginType: String?, token: String?, clientLogin: String?) {
        // LoginScreenCreator gets clientLogin, token and loginType, the reverse of the trailing
        // parameters. submitOtp maps jsonRequestBody to loginType, secretKey to token and
        // entryPoint to clientLogin.
        router.navigateTo(
            FragmentScreen.create(LoginScreenCreator(phoneNumber, scenario, clientLogin, token, loginType), 3)
        )
    }

    // The start screens of the sign-in flow, as AuthFlowFragment opens them.
    fun openLogin(extra: String?) {
        // Built from a fragment lambda rather than a creator, with AuthLoginArgs stored in the
        // bundle under its class name.
        router.navigateTo(
            FragmentScreen(fragmentCreator = {
                AuthLoginFragment().apply { arguments = bundleOf(AuthLoginArgs::class.java.name to AuthLoginArgs(extra)) }
            })
        )
    }

    /**
     * Reuses the scenario screen, passing the pin code scenario as its AuthScenario.
     */
    fun openPinCode(extra: String?, scenario: PinCodeScenario) = openScenario(extra, scenario)

    fun openSecretCode(args: AuthSecretCodeArgs) {
        router.navigateTo(FragmentScreen.create(SecretCodeScreenCreator(args, 18), 3))
    }

    override fun showMessage(errorText: String?) {
        router.navigateTo(FragmentScreen.create(MessageScreenCreator(errorText, 14), 3))
    }

    override fun openScenario(text: String?, scenario: AuthScenario) {
        router.navigateTo(FragmentScreen.create(ScenarioScreenCreator(5, text, scenario), 3))
    }

    override fun openLanguageSelect(args: SelectLanguageArgs): ResultLoader<NavResult> {
        // Navigate first, then listen; the value arrives once sendLanguageResult fires with
        // selected_language.
        router.navigateTo(FragmentScreen.create(LanguageScreenCreator(args, 18), 3))
        return navResultWire.listen("selected_language")
    }

    fun closeAndRestart(activity: FragmentActivity) {
        // Two exits pop two screens before the security warning is shown, and
        // openChangeCodeWordResult calls this.
        router.exit()
        router.exit()
        navigator.showSecurityWarning(activity)
    }

    /**
     * From here to dismissScreen each method hands the activity to one navigator call, and the
     * callee's name, not the override's, says what happens: hideDialog opens main with auth,
     * openUrl changes language, dismissScreen shows the emulator notice.
     */
    override fun observeResults(activity: FragmentActivity): ResultLoader<NavResult> =
        navigator.openUserIdentification(activity)

    override fun showDialog(activity: FragmentActivity, phoneNumber: String) {
        navigator.showClientSecondDevice(activity, phoneNumber)
    }

    override fun hideDialog(activity: FragmentActivity) {
        navigator.openMainWithAuth(activity)
    }

    fun openConfirmation(activity: FragmentActivity, hash: String, phoneNumber: String) {
        navigator.showNotClientSecondDevice(activity, hash, phoneNumber)
    }

    override fun openScreen(context: Context, activity: FragmentActivity) {
        navigator.openMainClearTask(context, activity)
    }

    override fun openUrl(context: Context, language: String) {
        navigator.changeLanguage(context, language)
    }

    fun observeActivityResults(activity: FragmentActivity): ResultLoader<NavResult> {
        return navigator.openLiveness(activity)
    }

    override fun dismissScreen(activity: FragmentActivity) {
        navigator.showEmulatorNotSupported(activity)
    }

    // The same steps under the names that the login, OTP and secret code screens call them by.
    override fun goBack() = openAgreement()

    /**
     * entryPoint becomes the loginService argument.
     */
    override fun openOtherScenario(phoneNumber: String, scenario: SecretCodeScenario, entryPoint: String?) =
        openSecretCode(phoneNumber, scenario, entryPoint)

    /**
     * openPhoneScreen and openPhoneInput both show the client-second-device dialog.
     */
    override fun openPhoneScreen(activity: FragmentActivity, phone: String) = showDialog(activity, phone)

    override fun openPhoneVerifiedScreen(activity: FragmentActivity, hash: String, phone: String) =
        openConfirmation(activity, hash, phone)

    override fun exit() = onBackPressed()

    override fun openChangeCodeWordResult(activity: FragmentActivity) = closeAndRestart(activity)

    override fun navigateBack() = onBackPressed()

    override fun resultLoader(activity: FragmentActivity) = observeActivityResults(activity)

    /**
     * entryPoint is passed as loginService and hash as phoneCodeHash.
     */
    override fun changeCodeWord(
        entryPoint: String?,
        phoneNumber: String,
        accountNumber: String?,
        hash: String?,
        step: SecretCodeScenario,
    ) = openSelectAccount(entryPoint, phoneNumber, accountNumber, hash, step)

    override fun recoverByHash(activity: FragmentActivity, hash: String, phone: String) =
        openConfirmation(activity, hash, phone)

    /**
     * hash becomes phoneCodeHash and entryPoint becomes loginService.
     */
    override fun openOtpScreen(phoneNumber: String, otpScenario: LoginScenario, hash: String?, entryPoint: String?) =
        openFlow(phoneNumber, otpScenario, hash, entryPoint)

    override fun submitOtp(
        phoneNumber: String,
        otpScenario: LoginScenario,
        jsonRequestBody: String?,
        secretKey: String?,
        entryPoint: String?,
    ) = openLogin(phoneNumber, otpScenario, jsonRequestBody, secretKey, entryPoint)

    override fun openPhoneInput(activity: FragmentActivity, phone: String) = showDialog(activity, phone)

    override fun openPinCodeScenario(entryPoint: String?, pinCodeScenario: PinCodeScenario) =
        openScenario(entryPoint, pinCodeScenario)
}
