package uz.myid.android.sdk

import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs

/**
 * Posted by the home's installment button: opens the installment flow with [args] on the home's
 * activity. [kind] is the dispatcher case it was posted from.
 */
class PostedAction(private val kind: Int, private val fragment: HomeFragment, private val args: InstallmentFlowArgs) : Runnable {
    override fun run() {
        InstallmentFlowNavigator.open(args, fragment.requireActivity().supportFragmentManager, true, true)
    }
}
