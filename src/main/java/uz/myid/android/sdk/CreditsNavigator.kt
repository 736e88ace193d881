/*
 * Forwards navigation callbacks to the credits activity's navigate method.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.CreditsActivity

class CreditsNavigator(private val activity: CreditsActivity) : NavigationListener {
    override fun onNavigate() {
        activity.navigate()
    }
}
