/*
 * Completing the back action shows the activity's lost-connection dialog.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.CreditsActivity

class CreditsBackCallback(private val activity: CreditsActivity) : BaseActivity2.ActionCallback {
    override fun onComplete() {
        activity.showLostConnectionDialog()
    }
}
