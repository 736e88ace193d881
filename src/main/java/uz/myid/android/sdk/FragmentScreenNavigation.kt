package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** How a screen opens the next ones: the fragment manager of the container that shows them. */
interface FragmentScreenNavigation

class FragmentScreenNavigationImpl(val host: FragmentManager) : FragmentScreenNavigation

/** Shows [fragment] in place of the current screen of [fragmentManager]'s container. */
fun replaceFragment(fragmentManager: FragmentManager, fragment: Fragment, addToBackStack: Boolean, animate: Boolean) =
    AmountFormatter.openFragment(fragmentManager, fragment, addToBackStack, animate)
