/*
 * Sends a click to one of many screens: actionId picks the branch and decides what type target is
 * cast to, so a mismatched pair fails with a ClassCastException at the cast. Ids without a branch,
 * such as 2, 7 and 12, do nothing. Most branches act on the screen directly: they dismiss it, send
 * a fixed action to its store, pop the activity back stack or open another fragment. Branch 6
 * builds a password-reset request and launches it on a scope taken from the screen's view model.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Build
import android.text.method.TextKeyListener
import android.view.View
import uz.gallenex.feature.monitoring.history.filter.data.model.filter.QuickDateFilter
import uz.gallenex.retail.location.LocationPickerActivity
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.auth.model.FinishResetPasswordRequest
import uz.gallenex.retail.ui.identification.screen.doc.CameraSettingsInfoDialogFragment
import uz.gallenex.retail.ui.identification.screen.doc.CameraSettingsInfoDialogResult
import uz.anormobile.retail.R

// Cases of the R8-merged ClickDispatcher9 that no file constructs; each uses a class or member not in this build (other versions' screens); kept whole, out of the build.
class ClickDispatcher9Unused(val target: Any, val actionId: Int) : View.OnClickListener {
    /**
     * The clicked view is never read; only actionId and target decide what happens.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> (target as ShareLinkHandler.Handler).close()
            // Sends a fixed action object to the screen's store, which decides the effect; nothing
            // changes here.
            1 -> (target as TransactionsFragment).store.accept(UiAction.ButtonClick.INSTANCE)
            3 -> (target as OnSpotPaymentsFragment).store.accept(OnSpotFilterAction.Reset.INSTANCE)
            4 -> {
                val activity = target as LocationPickerActivity
                // Makes the field editable again and moves the cursor to its end
                activity.binding.inputField.setKeyListener(TextKeyListener.getInstance())
                activity.binding.inputField.setSelection(activity.binding.inputField.length())
            }
            5 -> {
                val fragment = target as SecretCodeFragment3
                // Each tap shows a new sheet under this tag, with no check for one already shown.
                SecretCodeInfoSheet().show(fragment.getChildFragmentManager(), "secret_code_info")
            }
            6 -> {
                val fragment = target as AuthCodeFragment3
                // Only the reset-secret-code source records the SMS-click event; the request below
                // is sent for every source.
                if (fragment.source == "from_reset_secret_code") {
                    AppContainer.Companion.getComponent().analytics.track(AuthKeyEvent(AuthKeyEvent2.FORGET_ID_CREATE_SMS_CLICK))
                }
                val viewModel = fragment.viewModel
                fragment.requireContext()
                val authViewModel = fragment.authViewModel
                val phoneNumber = authViewModel.getPhoneNumber()
                val code = fragment.binding.codeInput.text.toString()
                val secretCode = fragment.secretCode
                // A missing or null preference becomes an empty string, so the fallback below
                // never yields null.
                val savedPhoneNumber = viewModel.preferences.getString("AUTH_PHONE_NUMBER", "") ?: ""
                // Falls back to the saved phone number when the current one is blank or unavailable
                val number = if (StringChecks.isBlank(phoneNumber) || phoneNumber == "NOT_AVAILABLE") savedPhoneNumber else phoneNumber
                // For example, with phoneNumber "NOT_AVAILABLE" and a saved number, the request
                // carries the saved number together with the typed code and secretCode.
                val request = FinishResetPasswordRequest(number, code, secretCode)
                // Hands the reset job, which holds both the view model and the request, to
                // CoroutineLauncher on a scope taken from the view model.
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null, FinishResetPasswordJob(viewModel, request, null), 3)
                // The timer flag is set straight after launching, before the request has any
                // result.
                fragment.isTimerVisible.e(true)
            }
            10 -> {
                (target as ConfirmSheet).dismiss()
            }
            11 -> {
                (target as OfferFragment).dismiss()
            }
            13 -> {
                val fragment = target as CreditStatusFragment3
                val fragmentManager = fragment.requireActivity().supportFragmentManager
                if (fragmentManager.E() > 0) {
                    // Works on the activity's supportFragmentManager, so the pop affects the
                    // activity's stack rather than this fragment's children.
                    BackStackUtils.popBackStack(fragmentManager, 0, false)
                }
            }
            14 -> {
                val fragment = target as MicFragment
                MicFragment.analytics().track(MicStepEvent(1))
                // Step 1 is recorded in analytics and on the fragment before the contact picker
                // starts.
                fragment.currentStep = 1
                // The PICK action with the phone directory type asks the contacts provider for a
                // phone entry.
                fragment.contactPicker.a(Intent("android.intent.action.PICK").apply { setType("vnd.android.cursor.dir/phone_v2") })
            }
            17 -> {
                (target as ActionSheetFragment).dismiss()
            }
            18 -> {
                val dialogFragment = target as CameraSettingsInfoDialogFragment
                AppContainer.Companion.getComponent().analytics.track(CameraSettingsEvent())
                val tag = dialogFragment.tag
                // The result is sent under the dialog's own tag, so with no tag nothing is sent
                // and only the dismiss runs.
                if (tag != null) {
                    FragmentResults.send(Bundles.bundleOf(Pair("camera_settings_info_dialog_result", CameraSettingsInfoDialogResult.NavigateToSettings.INSTANCE)), dialogFragment, tag)
                }
                // Dismisses in both cases, after any result has been sent.
                dialogFragment.dismiss()
            }
            20 -> {
                val paymentSheet = target as PaymentSheet
                val fragmentManager = paymentSheet.requireActivity().supportFragmentManager
                if (fragmentManager.E() > 0) {
                    BackStackUtils.popBackStack(fragmentManager, 0, false)
                }
                // The sheet is dismissed whether or not the back stack was popped.
                paymentSheet.dismiss()
            }
            22 -> {
                val fragment = target as CardsFragment
                val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                FragmentNavigator.open(supportFragmentManager, TabsFragment(), true, true)
            }
            25 -> {
                val fragment = target as SelectWalletTypeFragment
                // showCard decides between moving on to the currency screen and only showing an
                // explanatory dialog, which does not navigate.
                if (fragment.showCard) {
                    val supportFragmentManager2 = fragment.requireActivity().supportFragmentManager
                    FragmentNavigator.open(supportFragmentManager2, AccountCurrencyFragment(), true, true)
                } else {
                    InfoDialogFragment(fragment.getString(R.string.select_currency_for_account_info), fragment.getString(R.string.select_currency_for_account_info_dec), CurrencyInfoListener()).show(fragment.getChildFragmentManager(), "infoDialog")
                }
            }
            26 -> {
                val fragment = target as JuniorDataInputFragment
                AppContainer.Companion.getComponent().analytics.track(JuniorOpenEvent())
                // Missing arguments fall back to 0 and empty strings, so the form dialog opens
                // even without product data.
                val productId = fragment.arguments?.getLong("productId") ?: 0L
                val productName = fragment.arguments?.getString("productName") ?: ""
                val productVersion = fragment.arguments?.getString("productVersion") ?: ""
                // The typed field value is trimmed before it is passed along with the fixed
                // product code and the product arguments.
                TriaFormDialog.Companion.newInstance(productId, productName, productVersion, "ANOR_JUNIOR_UZCARD", StringChecks.trim(fragment.binding.inputField.getText().toString()).toString()).show(fragment.requireActivity().supportFragmentManager, "tria_form")
            }
            27 -> {
                (target as CopyCardFragment).navigateBack()
            }
        }
    }
}
