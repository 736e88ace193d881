/*
 * Callback that calls the activity's onBackPressed only when it receives true; false does nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.AuthenticationActivity

internal class OnBoolResultBackPress(
    val activity: AuthenticationActivity
) : (Boolean?) -> Unit {

    override fun invoke(result: Boolean?) {
        if (result!!) {
            activity.onBackPressed()
        }
    }
}
