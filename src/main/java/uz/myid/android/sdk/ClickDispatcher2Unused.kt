/*
 * Routes a single View click to one screen's handler: the constructor stores a target object and
 * an integer kind, and onClick casts the target to the type that kind selects before running that
 * screen's steps. The kind is read only in the when block, so a kind and target that don't match
 * fail with a ClassCastException at click time, not at construction. Kinds not listed, including
 * negative or large values, fall through to the else branch, which expects a
 * TransferContactFailureFragment. The handlers dismiss dialogs, pop the back stack, post events to
 * the shared event bus, or forward the click to a presenter, callback or view model.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import uz.gallenex.retail.ui.identification.screen.doc.CameraSettingsInfoDialogFragment
import uz.gallenex.retail.ui.identification.screen.doc.CameraSettingsInfoDialogResult
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldFragment
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddWalletFragment
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeFragment
import uz.gallenex.retail.ui.main.fragments.moneysend.otp.MoneySendOtpFragment
import uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.CashbackRaiseFragment
import uz.anormobile.retail.R

// Cases of the R8-merged ClickDispatcher2 that no file constructs (other versions' screens); kept whole, out of the build.
class ClickDispatcher2Unused(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as CameraSettingsInfoDialogFragment).run {
                // The cancel event goes out first. The Cancel result is then published under this
                // dialog's tag, and only after that is the dialog dismissed.
                AppGraph.instance.get().getEventBus().send(CameraSettingsCancelEvent())
                // A dialog shown without a tag has no key to publish under, so only the event is
                // sent and no fragment result is set.
                tag?.let { fragmentTag ->
                    InsetsApplier.setFragmentResult(BundleBuilder.create("camera_settings_info_dialog_result" to CameraSettingsInfoDialogResult.Cancel), this, fragmentTag)
                }
                dismiss()
            }
            1 -> (target as PassportFieldFragment).run { presenter.onActionClick() }
            2 -> (target as CongratulationsFragment).run { sendEvent(EntryTerms.AFTER_SUCCESS_CLICK, null); navigator.navigateAfterSuccess(successTitle, successDescription) }
            3 -> (target as ExitFlowDialog).run {
                val supportFragmentManager = requireActivity().supportFragmentManager
                // Helpers.loadBoolean is only reached when the back stack has at least one entry.
                // With an empty stack the dialog just dismisses.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    Helpers.loadBoolean(supportFragmentManager, 0, false)
                }
                dismiss()
            }
            8 -> (target as SuccessCreateAccountDialog).run {
                dismiss()
                // Inside MainActivity the click goes to posWidgetAddress. Any other host gets the
                // same back-stack step as kind 3. In both cases the OpenWallet request is sent
                // afterwards.
                if (requireActivity() is MainActivity) {
                    (requireActivity() as MainActivity).posWidgetAddress()
                } else {
                    val supportFragmentManager = requireActivity().supportFragmentManager
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        Helpers.loadBoolean(supportFragmentManager, 0, false)
                    }
                }
                AppGraph.instance.get().getEventBus().send(ExchangeRequest(12, ExchangeField.OPEN_WALLET_POPUP_MAIN.value, "OpenWallet", null, false))
            }
            // A resend shows progress, disables the button and clears the old code from the input.
            10 -> (target as OtpDialogFragment).run { viewModel.resendCode(addCardRequest); isProgressVisible.set(true); isButtonEnabledFlag.set(false); binding.etOtp.setText("") }
            13 -> (target as InsuranceFragment).run { dismiss() }
            // apply() stores the turned-off fingerprint preference asynchronously. The callback is
            // told before the dialog dismisses.
            21 -> (target as FingerprintFragment).run { viewModel.preferences.edit().putBoolean("pref_user_fingerprint_for_humopay", false).apply(); callBack.onResultDismissed(); dismiss() }
            22 -> (target as MasterExchangeFragment).run { eventBus().send(ExchangeRequest(12, ExchangeField.EXCHANGE_BOTTOM_SHEET_CARDS_TO.value, "Exchange", null, false)); viewModel.onCardToClick() }
            23 -> (target as ScanCardBinding).run { inputLayout.input.setText("") }
            24 -> (target as MoneySendOtpFragment).run { AppGraph.instance.get().getEventBus().send(MoneySendOtpClickEvent()); callback?.onOtpButtonClick() }
            25 -> (target as TabsFragment).run { tabOneActive.set(false); tabTwoActive.set(false); tabThreeActive.set(true); tabFourActive.set(false); binding.viewPager.setCurrentItem(1) }
            // Whitespace is stripped, so grouped input such as "1 500" parses as 1500.0. Null
            // text, or text that still isn't a number, never reaches the view model.
            28 -> (target as CashbackRaiseFragment).run { binding.amountInput.text?.toString()?.replace(Regex("\\s+"), "")?.let { json -> json.toDoubleOrNull()?.let { amount -> viewModel.onAmountEntered(amount) } } }
            else -> (target as TransferContactFailureFragment).run { (transferContactNavigation as TransferContactNavigator).popToRoot(); AppGraph.instance.get().getEventBus().send(ContactErrorMainClickEvent()) }
        }
    }
}
