package uz.myid.android.sdk.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import uz.myid.android.sdk.AmountFormatter

/**
 * [AmountFormatter.openFragment] under the parameter names that the transfers flow's navigator calls
 * it by; imported there by name, as the contact screens call the same function under other names.
 */
fun AmountFormatter.openFragment(fragmentManager: FragmentManager, fragment: Fragment, isBackStack: Boolean, isAnimate: Boolean) =
    openFragment(fragmentManager, fragment, isBackStack, isAnimate)
