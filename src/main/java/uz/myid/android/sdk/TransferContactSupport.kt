package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * What the transfers-to-a-contact screens are handed to move on: the activity's
 * [TransferContactNavigator], which the screens reach by casting (TransferContactActivityNavigation).
 */
interface ContactAdapter

typealias TransferContactActivityNavigation = TransferContactNavigator

/** The app's shared services, as the contact-transfer screens ask for them. */
fun AppContainer.Companion.component(): AppContainer = getContainer()

/** [AmountFormatter.openFragment] under the argument names the contact screens pass. */
fun AmountFormatter.openFragment(
    supportFragmentManager: FragmentManager,
    fragment: Fragment,
    addToBackStack: Boolean,
    withSharedAnimations: Boolean,
) = openFragment(supportFragmentManager, fragment, addToBackStack, withSharedAnimations)
