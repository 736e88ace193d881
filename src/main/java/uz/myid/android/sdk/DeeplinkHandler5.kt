/*
 * Handles a deeplink that contains "mygov" anywhere in the string by opening MyGovServicesFragment
 * and returning true; every other link returns false.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

internal class DeeplinkHandler5(
    private val fragmentManager: FragmentManager
) : DeeplinkHandler3 {

    override fun handleDeeplink(deeplink: String): Boolean {
        return if (deeplink.contains("mygov")) {
            fragmentManager.openFragment(MyGovServicesFragment(), true, true)
            true
        } else {
            false
        }
    }
}
