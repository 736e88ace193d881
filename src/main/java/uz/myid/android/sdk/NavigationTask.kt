/*
 * Runnable that opens a transfer screen from the home fragment's activity, replacing the current
 * fragment and adding it to the back stack. Type 0 opens the phone money-send screen with flow and
 * source arguments. Any other type value opens payment by requisites.
 */
package uz.myid.android.sdk

import android.os.Bundle

internal class NavigationTask(
    private val homeFragment: HomeFragment,
    private val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> openPhoneTransfer()
            else -> openCardTransfer()
        }
    }

    private fun openPhoneTransfer() {
        // requireActivity throws if the fragment is no longer attached when this runs.
        homeFragment.requireActivity().supportFragmentManager
            .openFragment(
                fragment =
                    MoneySendFragmentHolder()
                        .apply {
                            arguments =
                                Bundle().apply {
                                    putString("flow", "Main_widget")
                                    putString("screen_from", "Widgets")
                                }
                        },
                isAddToBackStack = true,
                replace = true,
            )
    }

    private fun openCardTransfer() {
        homeFragment.requireActivity().supportFragmentManager
            .openFragment(
                fragment = PaymentByRequisiteFragment(),
                isAddToBackStack = true,
                replace = true,
            )
    }
}
