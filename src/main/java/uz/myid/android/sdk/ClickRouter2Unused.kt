/*
 * Sends a click by kind to the screen, chat, search view, holder or dialog held in target, casting
 * it to the type that kind requires. Any kind without its own branch falls to the else branch,
 * which treats target as a cards screen and moves its pager to the first page, so an unlisted kind
 * with another target fails at the cast. Most branches log analytics and then navigate, dismiss or
 * call a listener. Kind 9 also saves the fingerprint preference before opening the secret code
 * screen.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View

import com.google.android.material.search.SearchView

import legacy.ru.webim.android.demo.client.WebimChatFragment

import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.cards.master.otp.VerificationDialogFragment
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldFragment
import uz.anormobile.retail.R

// Cases of the R8-merged ClickRouter2 that no file constructs (other versions' screens); kept whole, out of the build.
class ClickRouter2Unused(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    /**
     * Only kinds 2 and 3 pass the clicked view on.
     */
    override fun onClick(view: View?) {
        when (kind) {
            2 -> SearchView.a(target as SearchView, view)
            3 -> WebimChatFragment.d7(target as WebimChatFragment, view)
            5 -> (target as MonitoringHistoryFilterFragment).store.accept(FilterIntent.ApplyClick)
            6 -> {
                val state = target as ClickableItemHolder
                state.onClick.invoke()
            }
            7 -> (target as AuthCodeFragment2).navigateBack()
            9 -> {
                val fragment = target as FingerprintAuthFragment
                // The flow decides which biometrics event is logged; any other flow, or none, logs
                // no such event, but the rest of the branch still runs.
                val event: AnalyticsEvent? = when (fragment.authFlow()) {
                    AuthFlow.LOGIN -> BiometricsLoginEvent()
                    AuthFlow.REGISTRATION -> BiometricsRegistrationEvent()
                    else -> null
                }
                if (event != null) {
                    fragment.analytics().track(event)
                }
                fragment.logEvent(BiometricsEvent.BIOMETRICS_ALLOW_CLICK)
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                fragment.viewModel.preferences.edit().putBoolean("pref_user_fingerprint", true).apply()
                val fragmentManager = fragment.requireActivity().supportFragmentManager
                val flow = fragment.authFlow()
                val next = SetSecretCodeFragment()
                // A null flow is stored as a null string argument; screen_from marks biometrics as
                // the origin.
                next.arguments = bundleOf(
                    "flow" to flow?.name,
                    "secret_code_key_screen_from" to "Biometrics",
                )
                fragmentManager.openFragment(next, true, true)
            }
            11 -> {
                val fragment = target as SecretCodeFragment4
                SecretCodeFragment4.analytics().track(ResetSecretCodeClickEvent())
                // The reset flow reaches the sheet only as its name string.
                val flow = SecretCodeFlow.RESET_SECRET_CODE
                val dialog = SecretCodeInfoBottomSheet()
                dialog.arguments = bundleOf("flow" to flow.name)
                dialog.show(fragment.childFragmentManager, "secret_code_info")
            }
            12 -> {
                val fragment = target as SecretCodeFragment
                val analytics = SecretCodeFragment.analytics()
                analytics.track(SecretWordEvent(SecretWordAction.WORD_FORGET_CLICK))
                SecretCodeFragment.analytics().track(ForgetWordClickEvent())
                // Shows loading before asking the view model to handle the forgotten word for the
                // current phone number.
                fragment.progress.setLoading(true)
                val viewModel = fragment.viewModel
                val phoneNumber = fragment.authViewModel.phoneNumber()
                viewModel.forgetSecretWord(phoneNumber)
            }
            16 -> {
                val fragment = target as VerificationDialogFragment
                val code = fragment.binding.codeInput.text.toString()
                // Passes the typed code as plain text, together with the dialog's key.
                fragment.controller.onCodeEntered(code, fragment.key)
            }
            17 -> {
                val dialog = target as ActionDialog
                // A null listener is skipped and the dialog still closes.
                dialog.listener?.onAction()
                dialog.dismiss()
            }
            24 -> {
                val dialog = target as StatusDialogArgs
                // When the camera check returns 0, the listener is told and the dialog closes; any
                // other result launches the camera request and keeps the dialog open.
                if (ContextCompat.checkSelfPermission(dialog.requireContext(), "android.permission.CAMERA") == 0) {
                    dialog.listener?.onPermissionGranted()
                    dialog.dismiss()
                } else {
                    dialog.permissionLauncher.launch("android.permission.CAMERA")
                }
            }
            25 -> {
                val fragment = target as PassportFieldFragment
                fragment.analytics().track(OpenCameraClickEvent())
                val buttonTitle = fragment.getString(R.string.open_camera)
                val title = fragment.getString(R.string.we_recommend)
                val subtitle = fragment.getString(R.string.subtitle_identification_camera_frame)
                val dialog = AlertDialogFragment()
                // The bundle is sized for the three strings put below.
                val bundle = Bundle(3)
                bundle.putString("dialog.alert.title", title)
                bundle.putString("dialog.alert.subtitle", subtitle)
                bundle.putString("dialog.alert.button", buttonTitle)
                dialog.arguments = bundle
                dialog.show(fragment.childFragmentManager, StatusDialogArgs::class.simpleName)
            }
            26 -> (target as HintIdCardFragment).router.next()
            27 -> {
                val fragment = target as FaceVerificationResultFragment
                // Logs the failure event before sending the user to the main screen.
                fragment.logEvent(FaceVerificationEvent.FAILED_ON_MAIN_CLICK, null)
                fragment.navigator.toMain()
            }
            28 -> {
                val dialog = target as PayChequeDialogFragment
                // Disables the button before logging; a null receipt or service id is logged as an
                // empty string.
                dialog.setButtonEnabled(false)
                val analytics = AppComponent.get().analytics()
                analytics.track(ChequeShareEvent(dialog.receiptId ?: "", dialog.serviceId ?: ""))
            }
            else -> {
                val fragment = target as CardsFragment
                // Page 0 is the one logged as All.
                fragment.binding.viewPager.currentItem = 0
                CardsFragment.analytics().track(CardsTabEvent("All"))
            }
        }
    }
}
