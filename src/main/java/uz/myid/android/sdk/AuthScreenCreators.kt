package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.feature.auth.fingerprint.api.args.AuthFingerprintArgs
import uz.gallenex.feature.auth.pin.code.api.args.AuthPinCodeArgs
import uz.gallenex.feature.auth.secret.code.args.AuthSecretCodeArgs
import uz.gallenex.feature.base.select.language.api.args.SelectLanguageArgs

// The sign-in flow's screens as AuthNavigatorImpl opens them. The int is the shrunk build's id of
// the screen, which each creator here stands for by itself.

/** A screen that an [OtpScreenLauncher]-like mapper builds. */
fun FragmentScreen.Companion.create(mapper: ValueMapper<FragmentFactory, Fragment>, defaults: Int): FragmentScreen =
    create(Creator { mapper.map(it) }, defaults)

/** The code screen after a code word: the request and code word go along. */
typealias LoginScreenCreator = OtpScreenLauncher

/** The code screen after the phone number: the request goes along to ask for the code again. */
fun FlowScreenCreator(phoneNumber: String, scenario: LoginScenario, entryPoint: String?, requestBody: String?) =
    OtpScreenLauncher(phoneNumber, scenario, entryPoint, null, requestBody)

fun SecretCodeScreenCreator(args: AuthSecretCodeArgs, screenId: Int) =
    Creator<FragmentFactory, Fragment> { AuthSecretCodeFragment().withArgs(args) }

fun ScenarioScreenCreator(screenId: Int, entryPoint: String?, scenario: AuthScenario) =
    Creator<FragmentFactory, Fragment> { PinCodeFragment().withArgs(AuthPinCodeArgs(entryPoint, scenario)) }

fun LanguageScreenCreator(args: SelectLanguageArgs, screenId: Int) =
    Creator<FragmentFactory, Fragment> { SelectLanguageFragment().withArgs(args) }

/** The biometric sign-in offer, which the PIN screen opens as the flow's new root. */
fun ErrorScreenCreator(entryPoint: String?, screenId: Int) =
    Creator<FragmentFactory, Fragment> { AuthFingerprintFragment().withArgs(AuthFingerprintArgs(entryPoint)) }
