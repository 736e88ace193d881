package uz.myid.android.sdk

import androidx.fragment.app.Fragment

/**
 * Back from a screen: the host activity handles it as a back press, as BaseMainFragment.navigateBack
 * does. Screens without that member (the shared click dispatchers' back buttons) go back through this.
 */
fun Fragment.navigateBack() {
    requireActivity().onBackPressed()
}
