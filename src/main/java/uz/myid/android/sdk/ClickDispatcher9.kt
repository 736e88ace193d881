/*
 * Shared click listener in which actionId selects a branch and target is cast to the type that
 * branch expects, so an id paired with the wrong target throws ClassCastException on click.
 * Branches navigate back, report a chosen option and then dismiss a sheet, start liveness capture,
 * set a currency holder, or track a share event before saving a cheque status.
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

class ClickDispatcher9(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any id not listed, unknown ids included, reaches else, which treats target as a
        // RepayConfirmDialog.
        when (actionId) {
            15 -> {
                (target as CreditStatusFragment2).requireActivity().onBackPressed()
            }
            16 -> {
                val depositOptionsSheet = target as DepositOptionsSheet
                // The listener is told the choice before dismiss runs, while the sheet is still
                // shown.
                depositOptionsSheet.listener.onOptionSelected(DepositOptionsSheet.DepositOption.OPTION_CLOSE)
                depositOptionsSheet.dismiss()
            }
            2 -> (target as QuickDateFilterDelegate).onClick.invoke(QuickDateFilter.ThisWeek())
            7 -> {
                (target as SecretCodeFragment).navigateBack()
            }
            8 -> {
                val fragment = target as HintIdCardFragment2
                fragment.requireActivity().getSupportFragmentManager().popBackStack()
            }
            9 -> {
                val fragment = target as RemoteIdentificationFragment
                // The outcome returns through the fragment's resultLauncher, and the action extra
                // is set to 10002.
                fragment.resultLauncher.launch(Intent(fragment.requireContext(), LivenessActivity::class.java).putExtra("action", 10002))
            }
            12 -> {
                (target as CreditInfoFragment).navigateBack()
            }
            19 -> {
                (target as OrderCardFragment).navigateBack()
            }
            21 -> {
                val dialogFragment = target as PayChequeDialogFragment
                val analytics = AppContainer.Companion.getComponent().analytics
                // A null entry point or card type is tracked as an empty string.
                val entryPoint = dialogFragment.entryPoint ?: ""
                val cardType = dialogFragment.cardType ?: ""
                analytics.track(StatusNextShareEvent(entryPoint, cardType))
                // On API 29 and above the status is saved without a permission check. Below that,
                // saving needs WRITE_EXTERNAL_STORAGE to be granted already (0 is
                // PERMISSION_GRANTED), and otherwise the permission is requested.
                if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(dialogFragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    dialogFragment.showSaveStatus(true)
                } else {
                    // The answer comes back to the fragment's permission result callback under
                    // code 12551.
                    dialogFragment.requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 12551)
                }
            }
            23 -> {
                val walletOptions = target as WalletOptions
                walletOptions.walletOptionsListener.onOptionSelected(WalletOptionsBottomSheet.WalletOption.OPTION_AUTO_PAY)
                walletOptions.dismiss()
            }
            24 -> {
                val mutableRef = target as MutableRef<String>
                mutableRef.value = "RUB"
                Logger2.Log2.logInfo("RUB")
            }
            28 -> {
                (target as CreditInfoDialog).dismiss()
            }
            else -> {
                (target as RepayConfirmDialog).dismiss()
            }
        }
    }
}
