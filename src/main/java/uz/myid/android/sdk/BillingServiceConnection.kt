/*
 * Receives the bound billing service binder, turns it into a billing interface by reflectively
 * calling the stub's asInterface, and stores the result on InAppPurchaseTracker; reflection errors
 * go to CrashShield instead of propagating.
 */
package uz.myid.android.sdk

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class BillingServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val context = SdkEnvironment.applicationContext()
        var billingService: Any? = null
        // The billing service stub is resolved reflectively unless the helper is flagged as crashing.
        if (!CrashShield.isObjectCrashing(InAppPurchaseReflection::class.java)) {
            try {
                billingService = InAppPurchaseReflection.invokeMethod(
                    context,
                    "com.android.vending.billing.IInAppBillingService\$Stub",
                    "asInterface",
                    null,
                    arrayOf<Any>(service),
                )
            } catch (e: Throwable) {
                CrashShield.handleThrowable(InAppPurchaseReflection::class.java, e)
            }
        }
        // Assigned even when resolution was skipped or threw, so the tracker then holds null.
        InAppPurchaseTracker.billingService = billingService
    }

    /**
     * Disconnection leaves the tracker's stored service as it was.
     */
    override fun onServiceDisconnected(name: ComponentName) {
    }

}
