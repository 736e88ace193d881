/*
 * Handles three kinds of home-screen click, chosen by the clickType given at construction. Type 0
 * toggles balance visibility. Type 1 opens credits, unless a non-client is still waiting for
 * identification, in which case it shows a status dialog. Any other value opens the add-card
 * screen. Type 0 always sends a tracking label through the fragment, and type 1 sends one only
 * when credits open.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.model.IdentificationStatus
import uz.anormobile.retail.R

class MainFragmentClickListener(
    val fragment: HomeFragment,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // The label is chosen from the flag before it flips: a true flag tracks
                // home_eye_off and then becomes false.
                fragment.trackClick(
                    if (fragment.homeViewModel.balanceState.value)
                        "home_eye_off"
                    else
                        "home_eye_on"
                )
                fragment.homeViewModel.balanceState.value = !fragment.homeViewModel.balanceState.value

                val model: MainViewModel = fragment.mainViewModel
                // The local flag changes at once, and toggleCardBalance runs afterwards in the
                // view model's own scope rather than the fragment's.
                model.viewModelScope.launch {
                    model.toggleCardBalance()
                }
            }
            1 -> {
                // With no role and status loaded yet, the click does nothing.
                fragment.mainViewModel.roleAndStatus.value?.let {
                    if (it.first == AppConstants.ClientRole.ROLE_NOT_CLIENT && it.second == IdentificationStatus.WAITING) {
                        val message = fragment.getString(R.string.to_close)
                        val title = fragment.getString(R.string.please_wait)
                        val subtitle = fragment.getString(R.string.available_after_identity)
                        StatusDialogArgs(title, subtitle, message).showDialogFragment(
                            fragment.childFragmentManager
                        )
                    } else {
                        UiUtils.openFragment(
                            fragmentManager = fragment.requireActivity().supportFragmentManager,
                            newFragment = CreditsFragment.newInstance(false, "credit_block", "Main"),
                            addToBackStack = true,
                            animate = true
                        )
                        fragment.trackClick("home_credits_all")
                    }
                }
            }
            else -> {
                UiUtils.openFragment(
                    fragmentManager = fragment.requireActivity().supportFragmentManager,
                    newFragment = AddCardFragment(),
                    addToBackStack = true,
                    animate = true
                )
            }
        }
    }

}
