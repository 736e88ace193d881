/*
 * Handles an error message for the deposits screen. It writes debug logs, records an error-screen
 * analytics event, then shows the message in a bottom sheet on the activity's fragment manager
 * under the "error_dialog" tag.
 */
package uz.myid.android.sdk

import android.util.Log
import uz.gallenex.retail.ui.deposit.DepositsActivity

class ErrorObserver : Function1<String?, Unit> {
    private val activity: DepositsActivity
    override fun invoke(message: String?) {
        Log.d("ggtt", "setUpObservers:55 ")
        // A null message throws here, before analytics are tracked or any dialog is shown.
        val error = message!!
        Log.d("ggtt", "showError: ")
        AppContainer.getContainer().analytics().track(DepositStatusErrorScreen())
        val fragment = BottomSheetFactory.create("", 0, error, false, 0)
        fragment.show(activity.supportFragmentManager, "error_dialog")
    }
    constructor(activity: DepositsActivity) {
        this.activity = activity
    }
}
