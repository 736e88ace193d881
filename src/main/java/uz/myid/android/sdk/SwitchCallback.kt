package uz.myid.android.sdk

import uz.gallenex.feature.upt.flow.api.args.UptFlowArg
import uz.gallenex.feature.upt.flow.api.args.UptRootScreen

/**
 * Shared callback; [type] selects what [setEnabled] and [map] do.
 */
class SwitchCallback(
    @JvmField val type: Int,
) : FragmentScreenCreator {

    /**
     * Type 9 (app and flow navigators) opens the entry screen, 10 the UPT flow at its history; every other type, such as the
     * identification presenter's 14, falls back to HomeScreenFragment. The kinds no file
     * constructs are in SwitchCallbackUnused.kt.
     */
    override fun map(param: Any?): Any {
        return when (type) {
            9 -> EntryFragment()
            10 -> {
                UptFlowFragment.flags
                // Type 10 opens the flow at its History screen through the attached argument.
                val arg = UptFlowArg(UptRootScreen.History)
                val fragment: ArgsFragment = UptFlowFragment()
                fragment.putArg(arg)
                fragment
            }
            else -> HomeScreenFragment()
        }
    }
}
