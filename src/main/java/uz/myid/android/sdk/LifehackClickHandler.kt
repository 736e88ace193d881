/*
 * On a lifehack click, opens its dialog through the activity's support fragment manager, passing
 * the lifehack and the home view model's session token.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.model.LifehacksResponse

class LifehackClickHandler(private val homeFragment: HomeFragment) : LifehacksAdapter.Listener {
    override fun onLifehackClick(lifehack: LifehacksResponse) {
        LifehackDialogFragment.openDialogFragment(
            homeFragment.requireActivity().getSupportFragmentManager(),
            lifehack,
            homeFragment.homeViewModel.userSession.token,
            true
        )
    }
}
