package uz.myid.android.sdk

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import uz.gallenex.retail.ui.main.MainActivity

// What the applications list (ZayavkiFragment) and a rejected application's info (ZayavkaInfoFragment) call and no file holds.

/** A card product's name in the app's language, as the info screen's description reads it. */
fun Context.getLocalizedCardName(productName: String): String = productName.getLocalizedCardName(this)

/**
 * Goes to the home: on the main screen its home tab (the back stack dropped), elsewhere the
 * activity's back stack popped to its first entry. [containerId] is the screen's container.
 */
fun navigateToHome(activity: FragmentActivity, containerId: Int) {
    if (activity is MainActivity) {
        activity.resetToHomeTab()
    } else {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
