/*
 * Collects session events for this activity, handing each one to a PayloadLoader.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.AnorApplication
import uz.gallenex.retail.ui.auth.AuthenticationActivity

suspend fun AuthenticationActivity.AuthSetupCoroutine() {
    AnorApplication.sessionEvents.collect(PayloadLoader(this))
}
