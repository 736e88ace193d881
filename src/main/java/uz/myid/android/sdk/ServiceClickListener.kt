package uz.myid.android.sdk

import android.view.View
import uz.gallenex.feature.myhome.flow.args.MyHomeFlowArgs
import uz.gallenex.feature.myhome.flow.args.MyHomeFlowStartScreen

/**
 * The services tab's insurance services (kind 0) and "My home" (any other kind) tiles. Insurance
 * opens the insurance screens; "My home" opens its flow on the main screen while the fragment's
 * "My home" feature gate is on, and does nothing while it is off.
 */
class ServiceClickListener(private val fragment: AllServicesFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> InsuranceNavigationClick(fragment).invoke(view)
            else -> if (fragment.isFeatureEnabled) {
                UiUtils.openFragment(
                    fragment.requireActivity().supportFragmentManager,
                    MyHomeFlowFragment.create(MyHomeFlowArgs(MyHomeFlowStartScreen.MainScreen)),
                    true,
                    true
                )
            }
        }
    }
}
