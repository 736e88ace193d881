package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs

/**
 * The installment flow's navigation. Its factory makes the flow's screen (InstallmentFlowFragment,
 * which needs its arguments) and opens it.
 */
interface InstallmentFlowNavigator {
    companion object Factory {
        fun newInstance(args: InstallmentFlowArgs): InstallmentFlowFragment =
            InstallmentFlowFragment().apply { setArgument(args) }

        fun open(args: InstallmentFlowArgs, fragmentManager: FragmentManager, addToBackStack: Boolean, animate: Boolean) {
            AmountFormatter.openFragment(fragmentManager, newInstance(args), addToBackStack, animate)
        }
    }
}
