/*
 * One click listener serves many screens: kind picks the cast applied to target and the action to
 * run, which is mostly a back navigation. A kind with no branch does nothing. A target whose type
 * does not fit its kind throws ClassCastException when the click happens.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import android.view.View
import uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.CashbackRaiseFragment

class ClickDispatcher8(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            5 -> (target as SectionLifehackBinding).actionButton.performClick()
            3 -> (target as CurrencyBalancesFragment).navigateBack()
            25 -> (target as MainMenuFragment).let { f ->
                val fm = f.requireActivity().supportFragmentManager
                AmountFormatter.openFragment(fm, ProfileFragment(), true, true)
            }
            0 -> (target as CreditGraphFragment).navigateBack()
            // The dialog confirms before it dismisses, so the callback runs while the dialog is
            // still shown.
            1 -> (target as AutoPayDialog).let { f ->
                f.callback.onConfirm()
                f.dismiss()
            }
            17 -> (target as CashbackRaiseFragment).navigateBack()
            21 -> (target as AddMobilePaymentFragment).navigateBack()
            22 -> (target as CameraScreen).navigateBack()
            23 -> (target as PaymentSubFragment).navigateBack()
            6 -> (target as HomeSettingsFragment).navigateBack()
        }
    }
}
