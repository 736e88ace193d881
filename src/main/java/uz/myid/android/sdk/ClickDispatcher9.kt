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

/**
 * One listener class serves many screens; actionId picks the branch and fixes the concrete type
 * target must have. A mismatched pair fails with ClassCastException at click time, and any id not
 * listed falls to the last branch, which expects a RepayConfirmDialog.
 */
class ClickDispatcher9(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            16 -> {
                val depositOptionsSheet = target as DepositOptionsSheet
                depositOptionsSheet.listener.onOptionSelected(DepositOptionsSheet.DepositOption.OPTION_CLOSE)
                depositOptionsSheet.dismiss()
            }
            2 -> (target as QuickDateFilterDelegate).onClick.invoke(QuickDateFilter.ThisWeek())
            7 -> {
                (target as SecretCodeFragment).navigateBack()
            }
            9 -> {
                val fragment = target as RemoteIdentificationFragment
                fragment.resultLauncher.launch(Intent(fragment.requireContext(), LivenessActivity::class.java).putExtra("action", 10002))
            }
            12 -> {
                (target as CreditInfoFragment).navigateBack()
            }
            19 -> {
                (target as OrderCardFragment).navigateBack()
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
