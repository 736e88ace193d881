/*
 * Opens the installment flow: a new InstallmentFlowFragment gets the flow args as its parcelable
 * argument and is then opened on the given fragment manager.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs

object InstallmentHelper {
    fun showInstallmentDialog(
        args: InstallmentFlowArgs,
        fragmentManager: FragmentManager,
        animation: Boolean,
        accessibility: Boolean
    ) {
        InstallmentFlowFragment().apply {
            // The args are set before the fragment is handed to the manager.
            setParcelableArgument(args)
        }.also {
            fragmentManager.openFragment(it, animation, accessibility)
        }
    }
}
