/*
 * Turns one-off navigation labels from the secret code store into calls on the fragment's view
 * model, one branch per NavigationEvent6 case. Each branch reads the view model and, where needed,
 * the arguments and the activity from the fragment at the moment the event arrives.
 * requireActivity therefore throws if the fragment is no longer attached.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.NavigationEvent6.ExitScreen
import uz.myid.android.sdk.NavigationEvent6.OpenCodeRecoveryForClientScreen
import uz.myid.android.sdk.NavigationEvent6.OpenCodeRecoveryForNotClientScreen
import uz.myid.android.sdk.NavigationEvent6.OtpScenarioScreen
import uz.myid.android.sdk.NavigationEvent6.OtpSubmit
import uz.myid.android.sdk.NavigationEvent6.PhoneInput
import uz.myid.android.sdk.NavigationEvent6.PinCodeScenarioScreen
import uz.myid.android.sdk.NavigationEvent6.RecoveryHashPhone

internal class SecretCodeEventCollector(private val fragment: AuthSecretCodeFragment) :
    suspend (NavigationEvent6) -> Unit {
    override suspend fun invoke(event: NavigationEvent6) {
        val viewModel = fragment.viewModel
        when (event) {
            ExitScreen -> viewModel.navigateBack()
            // The loader is obtained for the current activity and bound to the view lifecycle
            // owner, with EventHandler2 receiving its result.
            OpenCodeRecoveryForClientScreen -> {
                val activity = fragment.requireActivity()
                val loader = viewModel.resultLoader(activity)
                val lifecycleOwner = fragment.viewLifecycleOwner
                loader.load(
                    lifecycleOwner,
                    EventHandler2(fragment)
                )
            }

            OpenCodeRecoveryForNotClientScreen -> {
                // Non-clients go straight to changing the code word from CHANGING_CODE_WORD, with
                // both optional arguments left null.
                viewModel.changeCodeWord(
                    fragment.args.entryPoint,
                    fragment.args.phoneNumber,
                    null,
                    null,
                    step = AuthSecretCodeStep.CHANGING_CODE_WORD
                )
            }

            is RecoveryHashPhone -> {
                val activity = fragment.requireActivity()
                viewModel.recoverByHash(activity, event.hash, event.phone)
            }

            is OtpScenarioScreen -> {
                // The phone number comes from the fragment arguments, not from the event, and only
                // the scenario is taken from the event.
                viewModel.openOtpScreen(
                    fragment.args.phoneNumber,
                    event.otpScenario,
                    null,
                    entryPoint = fragment.args.entryPoint
                )
            }

            is OtpSubmit -> {
                // Forwards the event's request body and secret key together with the phone number
                // and entry point from the arguments.
                viewModel.submitOtp(
                    fragment.args.phoneNumber,
                    event.otpScenario,
                    event.jsonRequestBody,
                    event.secretKey,
                    fragment.args.entryPoint
                )
            }

            is PhoneInput -> {
                // Unlike the OTP branches, the phone here comes from the event, not from the
                // arguments.
                val activity = fragment.requireActivity()

                viewModel.openPhoneInput(activity, event.phone)
            }

            is PinCodeScenarioScreen -> {
                viewModel.openPinCodeScenario(fragment.args.entryPoint, event.pinCodeScenario)
            }
        }
    }
}
