/*
 * Runs the Play in-app update flow when an update is available. The handler receives an
 * AppUpdateInfo and prefers an immediate update over a flexible one. For a flexible update, it
 * registers the activity's install-state listener before starting the flow. If neither type is
 * allowed, it does nothing.
 */
package uz.myid.android.sdk

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import uz.gallenex.retail.ui.main.MainActivity

internal class AppUpdateHandler(
    private val activity: MainActivity
) : (AppUpdateInfo) -> Unit {

    override fun invoke(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            try {
                // When both types are allowed, IMMEDIATE wins because it is checked first.
                val allowedType = when {
                    info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> AppUpdateType.IMMEDIATE
                    info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> AppUpdateType.FLEXIBLE
                    else -> null
                }

                if (allowedType == AppUpdateType.FLEXIBLE) {
                    // The listener is registered before the flow starts, so install progress from
                    // this flexible update is delivered to the activity.
                    activity.appUpdateManager.registerListener(activity.installStateListener)
                }

                if (allowedType != null) {
                    activity.appUpdateManager.startUpdateFlowForResult(
                        info,
                        allowedType,
                        activity,
                        1991
                    )
                }
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }
}
