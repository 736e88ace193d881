package uz.myid.android.sdk

import android.content.pm.PackageManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Chooses which billing logger to start, depending on the installed Billing Library version.
 */
internal object BillingLibraryChecker {
    @JvmStatic
    fun initLogging() {
        // Once a failure has been reported for this class, later calls do nothing.
        if (CrashGuard.isReported(BillingLibraryChecker::class.java)) return
        try {
            // Does nothing while the initialized flag is still false.
            if (initialized.get()) {
                // Use the Billing Library 2+ logger when available and enabled, else the legacy logger.
                if (hasBillingLibraryV2() && Callbacks2.isEnabled(Callbacks2.Feature.IapLoggingLib2)) {
                    IapLogger.log(SdkConfig.applicationContext())
                } else {
                    LegacyBillingLogger.start()
                }
            }
        } catch (t: Throwable) {
            // Any failure is reported instead of being thrown to the caller.
            CrashGuard.report(BillingLibraryChecker::class.java, t)
        }
    }

    private fun hasBillingLibraryV2(): Boolean {
        if (CrashGuard.isReported(BillingLibraryChecker)) return false
        try {
            val context = SdkConfig.applicationContext()
            // GET_META_DATA is required to read the manifest meta-data.
            val ai = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            // The Billing Library version is read from the manifest meta-data; major version >= 2 counts as v2+.
            val version = ai.metaData?.getString("com.google.android.play.billingclient.version")
                ?: return false
            // Only the major part is parsed, e.g. "5.2.1" gives 5; a non-numeric major part throws
            // and yields false.
            return version.split(".", limit = 3)[0].toInt() >= 2
        } catch (ignored: Exception) {
            // Ordinary exceptions count as "not v2" and are not reported; only other throwables
            // are reported.
            return false
        } catch (t: Throwable) {
            CrashGuard.report(BillingLibraryChecker, t)
            return false
        }
    }

    private val initialized: AtomicBoolean = AtomicBoolean(false)
}
