/*
 * Opens the screen for a given home: it logs the main widget entry point, picks either the group
 * details flow for the home's id or a plain screen fragment depending on the view model flag, and
 * pushes that fragment with animation onto the back stack.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.flow.args.MyHomeFlowArgs
import uz.gallenex.feature.myhome.flow.args.MyHomeFlowStartScreen

class HomeNavigationHandler(
    private val fragment: HomeFragment,
    ): (HomeDto) -> Unit {
    override fun invoke(home: HomeDto) {
        Analytics.logEvent(EntryPoint.MAIN_WIDGET)

        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
        val fragmentToOpen = if (fragment.homeViewModel.featureTwoEnabled) {
            MyHomeFlowFragment.Factory.newInstance(
                MyHomeFlowArgs(
                    MyHomeFlowStartScreen.GroupDetailsScreen(home.id)
                )
            )
        } else {
            ScreenFragment.newInstance(home)
        }

        supportFragmentManager.openFragment(
            fragmentToOpen,
            needAnimate = true,
            addToBackstack = true)
    }
}
