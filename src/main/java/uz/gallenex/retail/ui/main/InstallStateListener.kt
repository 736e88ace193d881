/*
 * Relays Play in-app update progress to MainActivity: a finished download makes it show its update
 * snackbar, and statuses other than downloaded or installed are ignored.
 */
package uz.gallenex.retail.ui.main

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/**
 * In-App update install state handler
 */
class InstallStateListener(val activity: MainActivity): InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateSnackbar()
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            // Removes itself once installed, so the activity's manager stops calling it.
            activity.appUpdateManager.unregisterListener(this)
        }
    }
}
