/*
 * Handles clicks for many screens through one listener that dispatches on an integer case code.
 * The target and code are fixed at construction, and each branch casts the target to the type that
 * its case expects before running that screen's action: dismissing dialogs, tracking analytics,
 * checking codes or moving between fragments. A target that does not match its code fails with a
 * ClassCastException only when the view is clicked. Codes with no branch, such as 6, 7 or 12, do
 * nothing.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.facebook.login.DeviceAuthDialog
import legacy.ru.webim.android.demo.client.WebimChatFragment
import uz.gallenex.retail.location.LocationPickerActivity
import uz.gallenex.retail.ui.auth.liveness.sub.CheckPhotoFragment
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldFragment
import uz.gallenex.retail.ui.main.MainActivity

// Cases of the R8-merged ClickRouter that no file constructs (other versions' screens); kept whole, out of the build.
class ClickRouterUnused(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when {
            type == 0 -> (target as ParentFragment).dismiss()
            type == 1 -> (target as DeviceAuthDialog).onCancel()
            // The sheet is dismissed before its handler's owner is cast and passed to the chat
            // fragment's confirmation.
            type == 2 -> {
                (target as Balance2).dismiss()
                WebimChatFragment.onDialogConfirmed((target.activityHandler as InstallmentNavFactory15).owner as WebimChatFragment)
            }
            type == 3 -> (target as ActionView).onClick.invoke()
            // The cancel click is sent as an action to the relay held in the state holder, so the
            // holder's current value must be an ActionRelay.
            type == 4 -> ((target as ConfirmationDialogFragment).stateHolder.get() as ActionRelay).accept(
                ConfirmationAction.OnCancelClick)
            // The confirm callback runs before the dialog dismisses and the log line is written.
            type == 5 -> {
                (target as TransferConfirmDialog).onConfirm.invoke()
                target.dismiss()
                Log2.log("Transfer confirm")
            }
            type == 8 -> {
                TimerFragment.dependencies().track(AddSmsContinueClickEvent())
                TimerFragment.dependencies().track(SmsConfirmEvent())
                (target as TimerFragment).viewModel.logEvent("auth_sms_confirm")
                target.viewModel.checkSecretCode(
                    target.viewModel.storedCode, target.binding.codeInput.text.toString()
                )
                target.loadingVisible.set(true)
            }
            type == 9 -> {
                // The empty Intent is passed back with RESULT_OK, and then the host activity
                // finishes.
                val data = Intent()
                (target as CompletionFragment).requireActivity().setResult(Activity.RESULT_OK, data)
                target.requireActivity().finish()
            }
            type == 10 -> {
                // No skip event is tracked when the flow parses to null or its mapped mode is
                // anything other than 1 or 2. For example, a mode of 2 tracks
                // BiometricsSkipAltEvent.
                val event = when ((target as FingerprintAuthFragment).parseFlow()?.let { FingerprintAuthFragment.SwitchMapping.authMode[it.ordinal] }) {
                    1 -> BiometricsSkipEvent()
                    2 -> BiometricsSkipAltEvent()
                    else -> null
                }
                event?.let {
                    target.analytics().track(it)
                }
                target.trackScreenEvent(PinEvent.BIOMETRICS_SKIP_CLICK)
                target.analytics().track(BiometricsNextScreen())
                // apply writes the cleared fingerprint flag asynchronously, before the secret code
                // screen replaces this one on the back stack.
                target.viewModel.sharedPreferences.edit().putBoolean("pref_user_fingerprint", false).apply()
                AmountFormatter.openFragment(target.requireActivity().supportFragmentManager, SecretCodeFragment().apply {
                    // The flow's name is null when parseFlow returns null, and the source screen
                    // is always "Biometrics".
                    arguments = BundleUtils.bundleOf(
                        Pair("flow", target.parseFlow()?.name),
                        Pair("secret_code_key_screen_from", "Biometrics")
                    )
                }, replace = true, addToBackStack = true)
            }
            type == 11 -> {
                val interceptor = target as SecretCodeFragment3
                // A match disables the button and opens PinFragment. A mismatch only re-enables
                // the button.
                if (target.viewModel.storedCode == target.binding.codeInput.text.toString()) {
                    target.buttonEnabled.set(false)
                    AmountFormatter.openFragment(target.requireActivity().supportFragmentManager, PinFragment(), replace = true, addToBackStack = true)
                } else {
                    interceptor.buttonEnabled.set(true)
                }
            }
            type == 13 -> {
                // When canContinue is false, the click tracks nothing.
                if ((target as LivenessFragment).canContinue()) {
                    val bk = AuthKeyEvent(AuthKeyEvent2.FORGET_ID_SELECTOR_CLICK)
                    target.analytics.track(bk)
                }
            }
            type == 16 -> {
                (target as ActionDialog).listener?.onAction()
                target.dismiss()
            }
            type == 17 -> {
                val bundle = Bundle()
                bundle.putInt("which", 1)
                val dialog = SpsDialogFragment()
                dialog.arguments = bundle
                // The dialog opens in the offer fragment's child manager under the tag "sps", with
                // "which" set to 1.
                dialog.show((target as OfferFragment).childFragmentManager, "sps")
            }
            type == 18 -> (target as SpsFragment).navigateBack()
            type == 20 -> {
                if ((target as CreditResultFragment).binding.agreementCheck.isChecked) {
                    target.showProgress.set(true)
                    // performClick runs the submit button's own listener. If the agreement is
                    // unchecked, the progress indicator is turned off instead.
                    target.binding.submitButton.performClick()
                } else {
                    target.showProgress.set(false)
                }
            }
            type == 25 -> {
                (target as HomeScreenFragment).homeViewModel?.loading?.let { it.set(!it.get()) }
                target.mainViewModel.toggleBalance()
            }
            type == 27 -> {
                (target as CardRegionFragment).binding().regionDropdown.showDropDown()
                CardRegionFragment.analytics().track(CardRegionSelectorClickEvent(target.cardType()))
                CardRegionFragment.analytics().track(CardRegionListOpenEvent(target.cardType()))
                CardRegionFragment.analytics().track(OrderCard2ListClick(target.selectedItem(), target.cardType()))
            }
            type == 28 -> {
                // A null title or subtitle is tracked as an empty string.
                AppContainer.component().tracker().track(
                    ResultCloseEvent(
                        (target as ResultScreenFragment).title ?: "", target.subtitle ?: ""
                    )
                )
                if (target.requireActivity() !is MainActivity) {
                    val supportFragmentManager = target.requireActivity().supportFragmentManager
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        // Outside MainActivity, this runs only when the back stack holds at least
                        // one entry.
                        StringJoiner.setFragmentVisibility(supportFragmentManager, 0, false)
                    }
                } else if (target.requireActivity() is MainActivity) {
                    (target.requireActivity() as MainActivity).navigateHome()
                }
            }
        }
    }
}
