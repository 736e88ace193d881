/*
 * Watches main activity visibility. Each time the activity becomes visible, pending navigation is
 * handled first and then the one-link flag is reset to false. Becoming hidden does nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainActivity

class MainActivityObserver(
    private val activity: MainActivity
) {

    fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            activity.handlePendingNavigation()
            activity.viewModel.oneLinkReceived.setValue(false)
        }
    }
}
