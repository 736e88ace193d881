package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity

/**
 * One listener type serves many screens: kind picks the branch, and target must be the type that
 * branch casts to, or the click throws ClassCastException.
 */
class ClickRouter2(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            4 -> (target as ButtonAdapter).onClick.invoke()
            19 -> {
                val fragment = target as CreditStatusFragment
                val bundle = Bundle()
                bundle.putInt("which", 2)
                val dialog = SecretCodeInfoDialogFragment()
                dialog.arguments = bundle
                dialog.show(fragment.childFragmentManager, "sps")
            }
            8 -> (target as CreatePinFragment).navigateBack()
            10 -> (target as AuthCodeFragment3).dismiss()
            13 -> (target as LivenessActivity).onBackPressed()
            14 -> {
                val helper = target as InfoPermissionDialog
                helper.resultLauncher.launch("android.permission.READ_PHONE_STATE")
            }
            18 -> {
                val dialog = target as ResultDialogFragment
                dialog.listener?.onClose()
                val fragmentManager = dialog.requireActivity().supportFragmentManager
                // Return to the first back stack entry before closing
                if (fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStackTo(0, false)
                }
                dialog.dismiss()
                // Tracked after dismiss, so the close event is sent even when nothing was popped
                // from the back stack.
                ResultDialogFragment.analytics().track(ResultCloseEvent())
            }
            20 -> (target as AddressFragment).dismiss()
            22 -> (target as SecretCodeInfoDialogFragment).dismiss()
            23 -> {
                val dialog = target as CreateWalletInfoDialog
                dialog.listener.onDismiss()
                dialog.dismiss()
            }
        }
    }
}
