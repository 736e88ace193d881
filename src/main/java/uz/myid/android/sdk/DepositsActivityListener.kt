/*
 * Action callback that shows the deposits activity's lost-connection dialog once the action
 * completes.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.deposit.DepositsActivity

internal class DepositsActivityListener(private val activity: DepositsActivity) :
    BaseActivity2.ActionCallback {
    override fun onComplete() {
        activity.showLostConnectionDialog()
    }
}
